package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

public final class ConsentViewModel extends BaseViewModel2 {
    public final OTPublishersHeadlessSDK sdk;
    public final SharedPreferences preferences;

    /**
     * The single backing state; state on the next line exposes this same object under the
     * read-only LiveData type.
     */
    public final StateLiveData<PolicyData> mutableState;
    public final LiveData<PolicyData> state;

    /**
     * Prefers the non-empty metadata title from the result builder. Falls back to policyTitle when
     * that title is missing or empty, and returns null when there is no state at all.
     */
    public final String getPolicyTitle() {
        MetadataFields metadataFields;
        String result;
        lookup:
        {
            PolicyData data = this.mutableState.currentValue();
            if (data != null) {
                ResultBuilder resultBuilder = data.resultBuilder;
                if (resultBuilder != null) {
                    metadataFields = resultBuilder.metadataFields;
                    break lookup;
                }
            }

            metadataFields = null;
        }

        String title = metadataFields != null ? metadataFields.title : null;
        // After the XOR, flag is 1 only for a non-empty title, so an empty title is nulled and
        // takes the fallback path.
        int flag = title != null && title.length() != 0 ? 0 : 1;
        flag ^= 1;
        if (flag == 0) {
            title = null;
        }

        if (title == null) {
            PolicyData data = this.mutableState.currentValue();
            result = data != null ? data.policyTitle : null;
        } else {
            result = title;
        }

        return result;
    }

    /**
     * Same fallback as the title: the non-empty button text if present, else policyDescription
     * from the current state.
     */
    public final String getPolicyDescription() {
        ButtonProps buttonProps;
        String result;
        lookup:
        {
            PolicyData data = this.mutableState.currentValue();
            if (data != null) {
                ResultBuilder resultBuilder = data.resultBuilder;
                if (resultBuilder != null) {
                    buttonProps = resultBuilder.buttonProps;
                    break lookup;
                }
            }

            buttonProps = null;
        }

        String text;
        if (buttonProps != null) {
            text = buttonProps.getText();
        } else {
            text = null;
        }

        // flag ends as 0 for null or empty text, which sends an empty string to the fallback.
        int flag = text != null && text.length() != 0 ? 0 : 1;
        flag ^= 1;
        if (flag == 0) {
            text = null;
        }

        if (text == null) {
            PolicyData data = this.mutableState.currentValue();
            result = data != null ? data.policyDescription : null;
        } else {
            result = text;
        }

        return result;
    }

    public final void saveConsent(String type) {
        this.sdk.saveConsent(type);
    }

    public ConsentViewModel(Application application, OTPublishersHeadlessSDK sdk, SharedPreferences preferences) {
        super(application);
        this.sdk = sdk;
        this.preferences = preferences;
        this.mutableState = new StateLiveData<>();
        this.state = this.mutableState;
    }

    public static final class Fac implements androidx.lifecycle.ViewModelProvider.Factory {
        public final Application application;

        @Override
        public <T extends BaseViewModel> T create(Class<T> modelClass) {
            Context context = this.application;
            // Both lookups build the same preference file name, so these two calls open the same
            // file.
            SharedPreferences defaultPreferences = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
            SharedPreferences preferences = context.getSharedPreferences("com.onetrust.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0);
            SharedPreferences sharedPreferences;
            boolean multiProfile = PreferenceUtils.getBoolean(Boolean.FALSE, preferences, "OT_ENABLE_MULTI_PROFILE", false);
            // With multiple profiles enabled, the preferences are scoped to the active profile.
            if (multiProfile) {
                // When no active profile id has been stored, an empty id is passed to
                // ProfileSharedPreferences.
                String activeProfileId = defaultPreferences.getString("OT_ACTIVE_PROFILE_ID", "");
                ProfileSharedPreferences profileSharedPreferences = new ProfileSharedPreferences(
                        context,
                        defaultPreferences,
                        activeProfileId
                );
                sharedPreferences = profileSharedPreferences;
            } else {
                sharedPreferences = defaultPreferences;
            }

            // Unchecked cast, valid only when modelClass is ConsentViewModel or a supertype of it.
            // Each call also creates a new SDK instance.
            return (T) new ConsentViewModel(application, new OTPublishersHeadlessSDK(context), sharedPreferences);
        }

        public Fac(Application application) {
            this.application = application;
        }

        @Override
        public BaseViewModel create(Class modelClass, CreationExtras extras) {
            return ViewModelFactoryDefaults.createWithExtras(this, modelClass, extras);
        }
    }
}
