/*
 * Holds one notification's text, link and category as a serializable value, with setters that
 * return the same object so calls can be chained. The nested enum turns a free-form type string
 * into one of four categories, falling back to Internal when nothing matches.
 */
package com.quarelix.android.common.notifications.models;

import java.io.Serializable;

public class NotificationMessage implements Serializable {

    private static final long serialVersionUID = -4606458059935063610L;

    public enum MessageType {
        Internal,
        Catalog,
        Product,
        Website;

        /**
         * Aliases are checked before the name loop, so "webpage" maps to Website and "catalogue"
         * maps to Catalog; null or unknown input, such as "promo", falls through to Internal.
         */
        public static MessageType getMessageTypeByName(String messageType) {

            if ("web".equalsIgnoreCase(messageType) || "webpage".equalsIgnoreCase(messageType)) {
                return MessageType.Website;
            }

            if ("catalog".equalsIgnoreCase(messageType) || "catalogue".equalsIgnoreCase(messageType)) {
                return MessageType.Catalog;
            }

            if ("product".equalsIgnoreCase(messageType)) {
                return MessageType.Product;
            }

            // Matches constant names case-insensitively, so "INTERNAL" or "website" also resolve
            // here.
            for (MessageType type : MessageType.values()) {
                if (type.name().equalsIgnoreCase(messageType)) {
                    return type;
                }
            }
            return MessageType.Internal;
        }
    }

    /**
     * Fields start as empty strings and Internal, so getters return non-null values unless a
     * setter is given null.
     */
    protected String message = "";
    protected String link = "";
    protected MessageType type = MessageType.Internal;

    public NotificationMessage() {
    }

    public String getLink() {
        return link;
    }

    public String getMessage() {
        return message;
    }

    public MessageType getType() {
        return type;
    }

    public NotificationMessage setLink(String link) {
        this.link = link;
        return this;
    }

    public NotificationMessage setMessage(String message) {
        this.message = message;
        return this;
    }

    public NotificationMessage setType(MessageType type) {
        this.type = type;
        return this;
    }

}
