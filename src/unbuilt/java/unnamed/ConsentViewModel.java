/*
 * Keeps the consent screen's state in LiveData and fills it from the OneTrust SDK. loadGroups
 * reads the preference-center JSON and narrows its groups to the ids in groupIdsState. It then
 * looks up each group's status, builds VendorItems, applies the search prefix, publishes the list
 * to groupsState and recomputes allConsentsGranted; filterGroups stores a query and reruns it.
 * hasPendingConsent separately checks group ids against a ConsentChecker. Two factories build this
 * model and the nested PolicyViewModel, whose title and description fall back from SDK result
 * fields to stored policy text.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.viewmodel.CreationExtras;
import android.content.SharedPreferences;
import android.content.Context;

import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ViewModel for consent management functionality
 */
public final class ConsentViewModel extends BaseViewModel2 {
    public final VendorRepository vendorRepository;
    public final GroupRepository groupRepository;
    public final List<String> selectedGroupIds;
    public final Map<String, List<String>> groupConsentMap;

    /**
     * Holds the ids that loadGroups narrows the SDK groups to and that hasPendingConsent checks;
     * it starts as the empty list.
     */
    public final MutableLiveData<List<String>> groupIdsState;
    /**
     * Holds the items currently shown, already filtered by searchQuery; updateAllConsentsGranted
     * reads this value.
     */
    public final MutableLiveData<List<VendorItem>> groupsState;
    public final MutableLiveData<VendorStatus> vendorsState;
    /**
     * Holds true unless a shown item has Deny status; it has no value until
     * updateAllConsentsGranted first runs.
     */
    public final MutableLiveData<Boolean> allConsentsGranted;

    public final ConsentChecker consentChecker;

    /**
     * While this is null, loadGroups leaves every state untouched.
     */
    public OTPublishersHeadlessSDK oneTrustSdk;
    public String selectedLanguage;
    public String propertyId;
    public String policyUrl;
    public String cookiePolicyText;
    public boolean isBannerShown;
    public boolean isFirstLoad;
    /**
     * hasPendingConsent uses these when groupIdsState holds no ids; the array starts empty.
     */
    public String[] fallbackGroupIds;
    /**
     * An empty query shows every group; otherwise only names starting with the query, ignoring
     * case, are shown.
     */
    public String searchQuery;

    /**
     * The query is stored first because loadGroups reads searchQuery when it filters.
     */
    public final void filterGroups(String query) {
        this.searchQuery = query;
        this.loadGroups();
    }

    public final void loadGroups() {
        try {
            final GroupParser groupParser = new GroupParser(this.getApplication());
            final OTPublishersHeadlessSDK sdk = this.oneTrustSdk;
            // If either the SDK or its preference-center data is null, the method returns without
            // publishing, so the earlier state stays.
            if (sdk != null) {
                final JSONObject preferenceCenterData = sdk.getPreferenceCenterData();
                if (preferenceCenterData == null) {
                    return;
                }
                JSONArray jsonArray = new JSONArray();
                // A missing or non-array "Groups" entry leaves the array empty, so groupsState
                // becomes an empty list and allConsentsGranted becomes true.
                try {
                    final JSONArray groupsJson = preferenceCenterData.getJSONArray("Groups");
                    Intrinsics.f(groupsJson, "{\n        getJSONArray(key)\n    }");
                    jsonArray = groupsJson;
                } catch (Exception ex) {
                    // Without a "Groups" entry the array stays empty
                }
                final JSONArray filteredGroups = groupParser.filterGroups(JsonUtils.getValueOrNull(this.groupIdsState), jsonArray);

                // The lookup is bound to this model and calls into oneTrustSdk, which is non-null
                // on this path.
                final ConsentStatusLookup consentStatusLookup = new ConsentStatusLookup(this);
                final ArrayList<VendorItem> list = new ArrayList<VendorItem>();

                for (int length = filteredGroups.length(), i = 0; i < length; i++) {
                    final JSONObject jsonObject = filteredGroups.getJSONObject(i);
                    Intrinsics.f(jsonObject, "getJSONObject(i)");
                    // A group without an SdkId is looked up as "-1".
                    final String optString = JsonUtils.optString(jsonObject, "SdkId", "-1");
                    final int intValue = ((Number) consentStatusLookup.invoke(optString)).intValue();
                    // Status 0 maps to Deny, 1 to Grant, and any other value, such as -1, to
                    // NoToggle.
                    final VendorItem item = new VendorItem(optString, JsonUtils.optStringOrNull(jsonObject, "Name", null, 2), JsonUtils.optStringOrEmpty(jsonObject, "Description"), (intValue == 0) ? ConsentStatus.Deny : ((intValue == 1) ? ConsentStatus.Grant : ConsentStatus.NoToggle));
                    list.add(item);
                }

                final MutableLiveData<List<VendorItem>> groupsState = this.groupsState;
                // Filtering is a prefix match that ignores case: the query "ana" keeps "Analytics"
                // but drops "Banana".
                final boolean b2 = this.searchQuery.length() > 0;
                List<VendorItem> shown;
                if (b2) {
                    final ArrayList<VendorItem> matches = new ArrayList<VendorItem>();
                    for (VendorItem next : list) {
                        if (StringsKt.startsWithIgnoreCase(next.name, this.searchQuery, true)) {
                            matches.add(next);
                        }
                    }
                    shown = matches;
                } else {
                    shown = list;
                }
                groupsState.setValue(shown);
                // This must run after groupsState is set because it reads that value, so it judges
                // only the filtered items.
                this.updateAllConsentsGranted();
            }
        } catch (Throwable thrown) {
            // Lets checked JSON exceptions, such as JSONException from getJSONObject, leave
            // without a throws clause.
            throw rethrow(thrown);
        }
    }

    // All consents count as granted while no group is denied
    public final void updateAllConsentsGranted() {
        final MutableLiveData<Boolean> allConsentsGranted = this.allConsentsGranted;
        final Iterable iterable = JsonUtils.getValueOrNull(this.groupsState);
        boolean anyDenied = false;
        // An empty list skips the loop, so no items counts as all granted; NoToggle items never
        // count as denied.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            for (Object item : iterable) {
                if (((VendorItem) item).status == ConsentStatus.Deny) {
                    anyDenied = true;
                    break;
                }
            }
        }
        allConsentsGranted.setValue(!anyDenied);
    }

    public ConsentViewModel(Application application, ConsentChecker consentChecker) {
        super(application);
        this.consentChecker = consentChecker;
        isFirstLoad = true;
        // The empty query means the first load applies no search filter.
        searchQuery = "";
        vendorRepository = new VendorRepository(getApplication());
        groupRepository = new GroupRepository(getApplication());
        selectedGroupIds = new ArrayList<>();
        groupConsentMap = new LinkedHashMap<>();
        fallbackGroupIds = new String[0];
        EmptyListImpl emptyList;
        // The id state and the item state start with the same shared empty list; vendorsState and
        // allConsentsGranted start with no value.
        groupIdsState = new MutableLiveData<>(emptyList = EmptyListImpl.INSTANCE);
        groupsState = new MutableLiveData<>(emptyList);
        vendorsState = new MutableLiveData<>();
        allConsentsGranted = new MutableLiveData<>();
    }

    // Returns true while any group is still without consent
    public final boolean hasPendingConsent() {
        // Null or empty ids switch to fallbackGroupIds. With both empty, the loop never runs and
        // the result is false.
        Collection<String> currentIds = groupIdsState.getValue();
        List<String> groups;

        if (currentIds == null || currentIds.isEmpty()) {
            // No group ids in the state, fall back to the stored ones
            groups = ArrayUtils.toList(fallbackGroupIds);
        } else {
            Object value = groupIdsState.getValue();
            Intrinsics.d(value);
            groups = (List<String>) value;
        }

        // Stops at the first group the checker reports as lacking consent.
        for (String group : groups) {
            if (!consentChecker.isConsentGiven(group)) {
                return true; // not all groups have consent given
            }
        }
        return false; // every group has consent
    }

    // Rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Factory for creating ConsentViewModel instances
     */
    public static final class ViewModelFactory implements ViewModelProvider.Factory {
        public final Application application;

        public ViewModelFactory(Application application) {
            this.application = application;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.g(modelClass, "modelClass");
            ConsentChecker consentChecker = new ConsentChecker(application);
            return (T) new ConsentViewModel(application, consentChecker);
        }

        @Override
        public ViewModel create(Class modelClass, CreationExtras extras) {
            return ViewModelFactoryDefaults.create(this, modelClass, extras);
        }
    }

    /**
     * The policy screen's view model, which stood beside this one under the same name.
     */
    public static final class PolicyViewModel extends BaseViewModel2 {
        public final OTPublishersHeadlessSDK sdk;
        public final SharedPreferences preferences;

        /**
         * state is the same object as mutableState, exposed under the LiveData type.
         */
        public final StateLiveData<PolicyData> mutableState;
        public final LiveData<PolicyData> state;

        /**
         * Prefers a non-empty metadata title from the current data's resultBuilder. A null or
         * empty title, or a missing resultBuilder, falls back to policyTitle, and null data gives
         * null.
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
            // flag ends as 1 only for a non-empty title. For "", flag is 1 and becomes 0 after the
            // XOR, so title is cleared and the fallback is used.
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
         * Uses the same fallback as the title: non-empty button text from resultBuilder wins, else
         * policyDescription, else null when there is no data.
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

        public PolicyViewModel(Application application, OTPublishersHeadlessSDK sdk, SharedPreferences preferences) {
            super(application);
            this.sdk = sdk;
            this.preferences = preferences;
            this.mutableState = new StateLiveData<>();
            this.state = this.mutableState;
        }

        public static final class Fac implements androidx.lifecycle.ViewModelProvider.Factory {
            public final Application application;

            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                Context context = this.application;
                // Both lookups name the same preferences file, since the concatenation equals the
                // first literal.
                SharedPreferences defaultPreferences = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
                SharedPreferences preferences = context.getSharedPreferences("com.onetrust.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0);
                SharedPreferences sharedPreferences;
                // The multi-profile switch defaults to false.
                boolean multiProfile = PreferenceUtils.getBoolean(Boolean.FALSE, preferences, "OT_ENABLE_MULTI_PROFILE", false);
                // With multiple profiles enabled, the preferences are scoped to the active profile.
                if (multiProfile) {
                    // An unset active profile id is passed on as an empty string.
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

                // Each call builds a new SDK instance from the application context; modelClass
                // does not affect the result.
                return (T) new PolicyViewModel(application, new OTPublishersHeadlessSDK(context), sharedPreferences);
            }

            public Fac(Application application) {
                this.application = application;
            }

            @Override
            public BaseViewModel create(Class modelClass, CreationExtras extras) {
                // This variant takes extras and delegates them, along with this factory, to
                // ViewModelFactoryDefaults.createWithExtras.
                return ViewModelFactoryDefaults.createWithExtras(this, modelClass, extras);
            }
        }
    }
}
