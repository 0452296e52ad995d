/*
 * Event marked as ArticleShareRequested that carries an ArticleShareRequest and can travel in a
 * Parcel or through Java serialization. Parceling writes the BaseEvent state first and the request
 * after it, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.quarelix.android.common.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarelix.android.common.articles.models.ArticleShareRequest;

import java.io.Serializable;

public final class ArticleShareEvent
        extends BaseEvent
        implements Serializable, Parcelable {

    private static final long serialVersionUID = -6251822410035531283L;

    protected ArticleShareRequest shareRequest = null;

    public ArticleShareEvent() {
        eventType = EventType.ArticleShareRequested;
    }

    /**
     * Order matters: super(in) must consume the base fields before the request is read. A null
     * request round-trips as null.
     */
    public ArticleShareEvent(Parcel in) {
        super(in);
        shareRequest = (ArticleShareRequest) in.readSerializable();
    }

    public ArticleShareEvent(ArticleShareRequest shareRequest) {
        this.eventType = EventType.ArticleShareRequested;
        this.shareRequest = shareRequest;
    }

    public static final Creator<ArticleShareEvent> CREATOR = new Creator<ArticleShareEvent>() {
        @Override
        public ArticleShareEvent createFromParcel(Parcel in) {
            return new ArticleShareEvent(in);
        }

        @Override
        public ArticleShareEvent[] newArray(int size) {
            return new ArticleShareEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public ArticleShareRequest getShareRequest() {
        return shareRequest;
    }

    public void setShareRequest(ArticleShareRequest shareRequest) {
        this.shareRequest = shareRequest;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Passing the request to writeSerializable requires ArticleShareRequest to implement
        // Serializable, and its whole serialized form goes into the parcel.
        dest.writeSerializable(this.shareRequest);
    }
}
