/*
 * Presents an email-and-password sign-up form, checks it locally, and sends a UserCredential
 * through hbAPIClient. The outcome is shown to the user in an alert and reported to Answers as a
 * sign-up event. onCreate sets the orientation, inflates and binds the layout, then builds the
 * client and the validator, which attaches rules to the bound text fields. A tap on the sign-up
 * button validates the form and calls signUpWithCredential, whose callback first hides the shared
 * progressDialog. On success the session is stored, a LoginEvent is posted and the activity
 * finishes with RESULT_OK once the alert is dismissed.
 */
package com.quarelix.android.zensatix.authentication.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarelix.android.common.events.LoginEvent;
import com.quarelix.android.common.ui.utils.DialogAction;
import com.quarelix.android.common.ui.utils.DialogBuilder;
import com.quarelix.android.zensatix.utils.UserConfigHelper;
import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SignUpEvent;
import com.tallatia.editorial.R;
import com.tallatia.editorial.life.EBus;
import com.tallatia.editorial.life.HBUtil;
import com.zensatix.sdk.api.exception.BadRequestException;
import com.zensatix.sdk.api.model.common.EmbeddedObject;
import com.zensatix.sdk.api.model.common.authentication.AuthType;
import com.zensatix.sdk.api.model.common.authentication.AuthenticationResponse;
import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession;
import com.zensatix.sdk.api.model.common.authentication.UserCredential;
import com.zensatix.sdk.clients.HypebaeClient;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SignUpFormActivity extends AppCompatActivity {

    //region :: member variables
    /** wired layout */
    @BindView(R.id.username_textfield) EditText usernameTextField;
    @BindView(R.id.password_textfield) EditText passwordTextField;
    @BindView(R.id.disclaimer_label) TextView disclaimerLabel;
    @BindView(R.id.back_button) Button backButton;

    /**
     * Shared client taken from HypebaeClient.getInstance in initHBAPIClient and used only for the
     * sign-up request.
     */
    protected HypebaeClient hbAPIClient;
    protected AwesomeValidation validator;
    /**
     * Created in initUIElements, created again by showProgressDialog if null, hidden by the
     * request callback and dismissed in onStop.
     */
    protected ProgressDialog progressDialog = null;

    /**
     * Reported as the method name on every Answers sign-up event, success or failure; it starts as
     * Email, the same credential type that tappedSignUpButton builds.
     */
    protected AuthType fabricReportAuthType = AuthType.Email;
    //endregion

    //region :: constants
    private static final String TAG = SignUpFormActivity.class.getSimpleName();
    //endregion

    //region :: life cycle
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // init member variables
        super.onCreate(savedInstanceState);
        // Order matters: initUIElements binds the text fields that initFormValidator attaches
        // rules to, so the validator must be built after it.
        initActivityOrientation();
        initUIElements();
        initHBAPIClient();
        initFormValidator();
    }

    /**
     * init the orientation of the activity: tablets follow the sensor, phones stay in portrait
     */
    protected void initActivityOrientation(){
        if(HBUtil.isTablet(getApplication())){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    protected void initUIElements(){
        setContentView(R.layout.sign_up_form_activity);
        // Binding must follow setContentView, because it looks up the form fields, the disclaimer
        // label and both buttons in the inflated layout.
        ButterKnife.bind(this); // use butter knife to bind views

        /** touch the background to dismiss the keyboard */
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        // The listener goes on the layout's root view, the first child of the content frame, so
        // taps on empty background reach it.
        contentView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        Log.d(TAG, "tap to dismiss keyboard");
                        hideKeyboard();
                        // Returning true consumes the press; every other action returns false and
                        // is left to default handling.
                        return true;
                }
                return false;
            }
        });

        adjustButtonsIconSize();
        initProgressDialog();
    }

    protected void hideKeyboard(){
        View view = getCurrentFocus();
        // With a focused view, focus is cleared and the keyboard is hidden using that view's
        // window token; with no focus there is no token, so the window's soft-input mode is set to
        // always hidden instead.
        if (view != null) {
            view.clearFocus();
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        else{
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * utility method to adjust the size of the buttons' icon
     */
    private void adjustButtonsIconSize(){
        try{
            // Dimensions come back as pixel floats and are rounded, so 23.6 becomes 24, because
            // createScaledBitmap takes integer sizes.
            int drawableWidth = Math.round(getResources().getDimension(R.dimen.login_view_connect_button_icon_width));
            int drawableHeight = Math.round(getResources().getDimension(R.dimen.login_view_connect_button_icon_height));

            Resources res = getResources();

            // The back icon is decoded at its resource size, rescaled to exactly these dimensions
            // without filtering, and placed at the button's left.
            BitmapDrawable drawableBackButton = new BitmapDrawable(res, Bitmap.createScaledBitmap(
                    BitmapFactory.decodeResource(res, R.drawable.backios),
                    drawableWidth, drawableHeight, false));
            backButton.setCompoundDrawablesWithIntrinsicBounds(drawableBackButton, null, null, null);

        }catch (Resources.NotFoundException ex){
            Log.e(TAG, "failed to set buttons drawable", ex);
            Crashlytics.logException(ex);
        }
    }

    protected void initHBAPIClient(){
        this.hbAPIClient = HypebaeClient.getInstance(this);
    }

    protected void initFormValidator(){
        // With BASIC style, each failing rule's message is shown on its field when validate() runs
        // in tappedSignUpButton.
        validator = new AwesomeValidation(ValidationStyle.BASIC);

        // add validations
        validator.addValidation(usernameTextField, Patterns.EMAIL_ADDRESS, getString(R.string.invalid_email));
        // The pattern needs at least one non-whitespace character after optional leading
        // whitespace, so "  pw" passes while an empty or all-blank value fails; it sets no rule on
        // length or kinds of characters.
        validator.addValidation(passwordTextField, "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.invalid_password));
    }

    protected void initProgressDialog(){
        progressDialog = new ProgressDialog(this);
        // The dialog is not cancelable, so the back key cannot close it while a request runs; only
        // hideProgressDialog or onStop closes it.
        progressDialog.setCancelable(false);
        // The transparent window background leaves only the progress_dialog layout, set in
        // showProgressDialog, visible.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setIndeterminate(true);
    }
    //endregion

    //region  :: API call
    protected void signUpWithCredential(UserCredential hbCredential){
        // show progress dialog to the user
        showProgressDialog();
        // Both success and failure hide the progress dialog shown just above before doing anything
        // else, so every completed request leaves it closed.
        this.hbAPIClient.getSignUpResponseWithCallback(hbCredential, new Callback<AuthenticationResponse>() {
            @Override
            public void success(AuthenticationResponse authenticationResponse, Response response) {
                // hide login progress dialog
                hideProgressDialog();

                // A null body is only logged; the user gets no alert and the form stays open for
                // another attempt.
                if(authenticationResponse == null){
                    Log.e(TAG, "failed to capture authentication response");
                    return;
                }
                else{
                    Log.w(TAG, String.format("authenticationResponse.isSuccessful = %s", authenticationResponse.isSuccessful() ? "yes" : "no"));
                    Log.w(TAG, String.format("authenticationResponse.message is null is null? %s", authenticationResponse.getMessage() == null ? "yes" : "no"));
                    Log.w(TAG, String.format("authenticationResponse.sessionId is null? %s", authenticationResponse.getSessionId() == null ? "yes" : "no"));

                    if(authenticationResponse.getSessionId() != null){
                        Log.d(TAG, "sessionId received");
                    }
                }

                // isSuccessful decides the branch, so a response that arrives through success()
                // can still be handled as a refusal in the else part.
                if(authenticationResponse.isSuccessful()){
                    // save response to user config
                    AuthenticationSession authSession  = new AuthenticationSession(authenticationResponse);
                    // The session built from the response is stored through UserConfigHelper
                    // before the Answers report, the LoginEvent and the alert.
                    UserConfigHelper.with(SignUpFormActivity.this).setAuthenticationSession(authSession);

                    // report the successful sign up
                    Answers.getInstance().logSignUp(new SignUpEvent()
                            .putMethod(fabricReportAuthType.name())
                            .putSuccess(true));

                    // whoosh let other know we are logged in
                    EBus.getInstance().post(new LoginEvent(true));

                    // The activity stays open behind the success alert; only the positive button
                    // sets RESULT_OK and finishes it.
                    DialogBuilder.with(SignUpFormActivity.this).setPositiveCallback(new DialogBuilder.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull Dialog dialog, @NonNull DialogAction which) {
                            Log.d(TAG, "dismiss dialog on success");
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }).showAlert(getString(R.string.successful_login));
                }else{
                    // inspect failure response
                    String errorMsg = null;
                    // The response's own message comes first, then its nested error's message; for
                    // example, a null message with an error message of "taken" yields "taken".
                    if(authenticationResponse.getMessage() != null){
                        errorMsg = authenticationResponse.getMessage();
                    }
                    else if (authenticationResponse.getError() != null){
                        errorMsg = authenticationResponse.getError().getMessage();
                    }

                    // When neither message is present, nothing is reported to Answers and no alert
                    // appears.
                    if(errorMsg != null){
                        Answers.getInstance().logSignUp(new SignUpEvent()
                                .putMethod(fabricReportAuthType.name())
                                .putCustomAttribute("error", errorMsg)
                                .putSuccess(false));

                        DialogBuilder.with(SignUpFormActivity.this).showAlert(errorMsg);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // hide login progress dialog
                hideProgressDialog();

                // A BadRequestException arrives as the RetrofitError's cause; any other cause,
                // including none, is treated as a server or connection problem.
                Throwable cause = error.getCause();
                if(cause instanceof BadRequestException){
                    Log.e(TAG, "failed to authenticate user due to bad request", error);
                    String errorMsg = interpretBadRequestException((BadRequestException) cause);
                    Answers.getInstance().logSignUp(new SignUpEvent()
                            .putMethod(fabricReportAuthType.name())
                            .putCustomAttribute("error", errorMsg)
                            .putSuccess(false));
                    DialogBuilder.with(SignUpFormActivity.this).showAlert(errorMsg);
                }
                else{
                    Log.e(TAG, "failed to authenticate user due to server / connection error", error);
                    Answers.getInstance().logSignUp(new SignUpEvent()
                            .putMethod(fabricReportAuthType.name())
                            .putCustomAttribute("error", error.getMessage())
                            .putSuccess(false));
                    // The user sees the generic connection_error string, while the raw Retrofit
                    // message goes only to Answers.
                    DialogBuilder.with(SignUpFormActivity.this).showAlert(getString(R.string.connection_error));
                }
            }

            // Builds the alert text from the error body of the exception's own RetrofitError
            // cause. It falls back to the login_failed string when that cause is missing or is not
            // a RetrofitError, or when the body has no message.
            private String interpretBadRequestException(@NonNull BadRequestException e){
                String finalErrorMsg;
                Throwable cause = e.getCause();

                // retrieve the error body of the underlying retrofit error
                if (cause != null && cause instanceof RetrofitError) {
                    cause = (RetrofitError) cause;

                    // interpret
                    com.zensatix.sdk.api.model.common.Error error =
                            (com.zensatix.sdk.api.model.common.Error) ((RetrofitError) cause).getBodyAs(com.zensatix.sdk.api.model.common.Error.class);
                    if(error != null && error.getMessage() != null){
                        // The result is the top-level message, a blank line, then one line per
                        // non-null embedded message; for example, "Invalid" with embedded "Email
                        // taken" and "Too short" gives "Invalid\n\nEmail taken\nToo short\n".
                        StringBuilder buffer = new StringBuilder(String.format("%s\n\n", error.getMessage()));

                        // retrieve and enumerate embedded error messages
                        EmbeddedObject embeddedObj = error.getEmbeddedObject();
                        for(com.zensatix.sdk.api.model.common.Error embeddedError : embeddedObj.getErrors()){
                            String embeddedErrorMsg = embeddedError.getMessage();
                            // Embedded errors without a message are skipped instead of being
                            // printed as null.
                            if(embeddedErrorMsg != null){
                                buffer.append(String.format("%s\n", embeddedError.getMessage()));
                            }
                        }

                        finalErrorMsg = buffer.toString();
                    }
                    else{
                        Log.w(TAG, "failed to interpret error message, response with default error message");
                        finalErrorMsg = getString(R.string.login_failed);
                    }
                }
                else{
                    Log.d(TAG, "return default error message, due to null error");
                    finalErrorMsg = getString(R.string.login_failed);
                }

                return finalErrorMsg;
            }
        });
    }
    //endregion

    //region :: view life cycle
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the activity puts focus back on the email field and
        // asks for the keyboard again.
        showKeyboardOnTextField(usernameTextField);
    }

    @Override
    protected void onStop() {
        // Closes the progress dialog whenever the activity stops, even while a request is still
        // pending.
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, setting the label text and its link handling again.
        linkifyDisclaimerLabel();
    }
    //endregion

    //region :: UI utils
    private void showKeyboardOnTextField(EditText editText){
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard for the field that was given focus just above.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
    }

    /**
     * show progress dialog
     */
    protected void showProgressDialog(){
        // Nothing is shown once the activity is finishing; otherwise a dialog that is null is
        // built first.
        if(!isFinishing()){
            if(progressDialog == null){
                initProgressDialog();
            }

            progressDialog.show();
            // The custom layout is set after show() so that it replaces the dialog's default
            // content.
            progressDialog.setContentView(R.layout.progress_dialog);
        }
    }

    /**
     * hide progress dialog
     */
    protected void hideProgressDialog(){
        // hide() keeps the dialog object so the next showProgressDialog can reuse it, while onStop
        // uses dismiss().
        if(!isFinishing() && progressDialog != null){
            progressDialog.hide();
        }
    }

    private void linkifyDisclaimerLabel(){
        // Wraps the terms-of-use and privacy-policy phrases inside the disclaimer string in anchor
        // tags that point at their URL strings; a phrase that does not appear in the disclaimer
        // stays plain text.
        String disclaimerOrigMsg = getString(R.string.agree_to_terms_and_privacy_policy);

        // terms of use
        String termsOfUsePlainMsg = getString(R.string.terms_of_use);
        String termsOfUseMarkdownMsg = getString(R.string.terms_of_use);
        String termsOfUseUrlStr = getString(R.string.terms_of_use_url);
        // The anchor text is the same phrase that was searched for, so the visible wording does
        // not change after replacement.
        String termsOfUseConverted = String.format("<a href=\"%s\" target=\"blank\">%s</a>", termsOfUseUrlStr, termsOfUseMarkdownMsg);

        // privacy policy
        String privacyPolicyPlainMsg = getString(R.string.privacy_policy_link_pattern);
        String privacyPolicyMarkdownMsg = getString(R.string.privacy_policy_link_pattern);
        String privacyPolicyUrlStr = getString(R.string.privacy_policy_url);
        String privacyPolicyConverted = String.format("<a href=\"%s\" target=\"blank\">%s</a>", privacyPolicyUrlStr, privacyPolicyMarkdownMsg);

        // do replacement
        String disclaimerNewMsg =  disclaimerOrigMsg
                .replace(termsOfUsePlainMsg, termsOfUseConverted)
                .replace(privacyPolicyPlainMsg, privacyPolicyConverted);

        // Below API 24 only the one-argument fromHtml is used; from Nougat on, the overload with
        // flags is called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // for older versions
            disclaimerLabel.setText(Html.fromHtml(disclaimerNewMsg));
        } else {
            // for Nougat API level or higher
            disclaimerLabel.setText(Html.fromHtml(disclaimerNewMsg, Html.FROM_HTML_OPTION_USE_CSS_COLORS));
        }

        // make the links clickable
        disclaimerLabel.setMovementMethod(LinkMovementMethod.getInstance());
    }
    //endregion

    //region :: event proxy
    @OnClick(R.id.back_button)
    public void tappedBackButton(){
        // Hides the keyboard before closing so it does not stay over the activity that is returned
        // to.
        hideKeyboard();
        setResult(Activity.RESULT_CANCELED); // let parent activity know that the result is RESULT CANCELED
        finish();
    }

    @OnClick(R.id.sign_up_button)
    public void tappedSignUpButton(){
        // validate() checks both rules and marks the fields that fail; the request is sent only
        // when every rule passes.
        if(validator.validate()){
            // create a user credential instance with the form data
            UserCredential hbCredential = new UserCredential(AuthType.Email)
                    .setUsername(usernameTextField.getText().toString())
                    .setPassword(passwordTextField.getText().toString());
            signUpWithCredential(hbCredential);
        }
    }
    //endregion
}
