/*
 * Single process-wide holder of feed state: the selected and available category lists, flags for
 * device registration, account change and server error, and a PublishSubject for broadcasting
 * EventType values. getInstance creates the instance lazily under the class lock. The getters and
 * setters are unsynchronized reads and writes of shared fields. resetYourFeedData marks the
 * account as changed and empties both lists in place.
 */
package com.tallatia.editorial;

import com.quarelix.android.common.recommendation.requests.models.AvailableCategory;
import com.quarelix.android.common.recommendation.requests.models.SubscribeCategory;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

/**
 * Singleton holding the "your feed" state and broadcasting its events.
 */
public class YourFeedAction {

    /*
     * Class Name Field
     */
    private String TAG = YourFeedAction.class.getSimpleName();

    /**
     * Protected and static, so code in the package or in subclasses can read or replace it outside
     * the lock in getInstance.
     */
    protected static YourFeedAction actionInstance;

    /**
     * Used for the event subject
     */
    private PublishSubject<EventType> yourFeedEventSubject = PublishSubject.create();

    /**
     * Getters return the live lists, so a caller that mutates a returned list changes the shared
     * state seen by everyone else.
     */
    private ArrayList<SubscribeCategory> selectedCategoryList = new ArrayList<>();
    private ArrayList<AvailableCategory> availableCategories = new ArrayList<>();

    private boolean isDeviceRegistered = false;
    /**
     * Boxed, so setAccountChanged(null) is accepted and getAccountChanged then returns null, which
     * throws if a caller unboxes it.
     */
    private Boolean accountChanged = false;
    private boolean isServerError = false;
    public enum EventType {
        showTopicDialog,
        showRetryButton,
        getSubscribedResponse
    }

    /**
     * Synchronized on the class so two threads reaching the first call together cannot each build
     * an instance.
     */
    public static synchronized YourFeedAction getInstance() {
        if (actionInstance == null) {
            actionInstance = new YourFeedAction();
        }
        return actionInstance;
    }

    public void setYourFeedEvent(EventType eventType) {
        // A PublishSubject has no replay, so an event sent before a subscriber attaches never
        // reaches that subscriber.
        yourFeedEventSubject.onNext(eventType);
    }


    /**
     * Returns the subject itself, typed as an Observable, so subscribers get every event sent
     * through setYourFeedEvent after they subscribe.
     */
    public Observable<EventType> getYourFeedEventObservable() {
        return yourFeedEventSubject;
    }

    public void setSelectedCategoryList(ArrayList<SubscribeCategory> selectedCategoryList) {
        this.selectedCategoryList = selectedCategoryList;
    }

    public ArrayList<SubscribeCategory> getSelectedCategoryList() {
        return selectedCategoryList;
    }

    public ArrayList<AvailableCategory> getAvailableCategories() {
        return availableCategories;
    }

    public void setAvailableCategories(ArrayList<AvailableCategory> availableCategories) {
        this.availableCategories = availableCategories;
    }

    /**
     * The flag is set even if both lists are null; the null checks are needed because the setters
     * accept null.
     */
    public void resetYourFeedData() {
        accountChanged = true;

        // Clears in place rather than replacing the list, so code holding a reference from
        // getSelectedCategoryList also sees it empty.
        if (selectedCategoryList != null)
            selectedCategoryList.clear();
        if (availableCategories != null)
            availableCategories.clear();
    }

    public boolean isDeviceRegistered() {
        return isDeviceRegistered;
    }

    public void setDeviceRegistered(boolean deviceRegistered) {
        isDeviceRegistered = deviceRegistered;
    }

    public Boolean getAccountChanged() {
        return accountChanged;
    }

    public void setAccountChanged(Boolean accountChanged) {
        this.accountChanged = accountChanged;
    }

    public boolean isServerError() {
        return isServerError;
    }

    public void setServerError(boolean serverError) {
        isServerError = serverError;
    }
}
