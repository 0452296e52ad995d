/*
 * Event marked as BookmarkRequested that carries a BookmarkRequest and an optional article URL,
 * and can be sent through a Parcel or Java serialization. writeToParcel puts the BaseEvent state
 * first and the request second, which is the order the Parcel constructor reads them in.
 */
package com.quarelix.android.common.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest;

import java.io.Serializable;

public final class BookmarkRequestEvent
        extends BaseEvent
        implements Serializable, Parcelable {

    private static final long serialVersionUID = -699245245875439939L;

    BookmarkRequest bookmarkRequest = null;
    /**
     * No constructor takes the URL; callers set it with setArticleUrl, and otherwise it stays
     * empty.
     */
    String articleUrl = "";

    /**
     * Leaves the request null until setBookmarkRequest is called.
     */
    public BookmarkRequestEvent() {
        eventType = EventType.BookmarkRequested;
        bookmarkRequest = null;
    }

    /**
     * Field initializers run after super(in), so a copy built here starts with articleUrl empty;
     * only the request is read from the parcel.
     */
    public BookmarkRequestEvent(Parcel in) {
        super(in);
        bookmarkRequest = (BookmarkRequest) in.readSerializable();
    }

    public BookmarkRequestEvent(BookmarkRequest bookmarkRequest) {
        this.eventType = EventType.BookmarkRequested;
        this.bookmarkRequest = bookmarkRequest;
    }

    public static final Creator<BookmarkRequestEvent> CREATOR = new Creator<BookmarkRequestEvent>() {
        @Override
        public BookmarkRequestEvent createFromParcel(Parcel in) {
            return new BookmarkRequestEvent(in);
        }

        @Override
        public BookmarkRequestEvent[] newArray(int size) {
            return new BookmarkRequestEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public BookmarkRequest getBookmarkRequest() {
        return bookmarkRequest;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public void setBookmarkRequest(BookmarkRequest bookmarkRequest) {
        this.bookmarkRequest = bookmarkRequest;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.bookmarkRequest);
    }
}
