/*
 * Carries which product selector changed and its new value, tagged with the
 * ProductSelectionChanged event type. It can be sent by Java serialization or through an Android
 * Parcel. writeToParcel writes the base event state, then the field enum, then the value. The
 * Parcel constructor reads them back in that same order. A new instance starts as a Size change
 * with an empty value until the setters fill it in.
 */
package com.quarelix.android.hbx.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarelix.android.common.events.BaseEvent;
import com.quarelix.android.common.events.EventType;

import java.io.Serializable;

/**
 * Posted when a selection field (i.e. Size selector, Color selector) has been changed
 */
public class ProductSelectionChangeEvent extends BaseEvent implements Serializable, Parcelable {
    /**
     * Fixed serialization id; changing it makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 9133782094378654475L;
    public enum FieldType {
        Size, Color, Style, Quantity
    }

    /**
     * Written to the Parcel as a Serializable, so the enum constant is restored by name.
     */
    private FieldType fieldKey;
    private String value;

    public ProductSelectionChangeEvent() {
        this.eventType = EventType.ProductSelectionChanged;

        this.fieldKey = ProductSelectionChangeEvent.FieldType.Size;
        this.value = "";
    }

    /*
    |--------------------------------------------------------------------------
    | Parcelable
    |--------------------------------------------------------------------------
    */

    protected ProductSelectionChangeEvent(Parcel in) {
        // Base fields must be read first because writeToParcel writes them first. A different
        // order would assign bytes to the wrong fields.
        super(in);
        this.fieldKey = (FieldType) in.readSerializable();
        this.value = in.readString();
    }


    @Override
    public int describeContents() {
        // Adds nothing to the base result, since this class writes only an enum and a string.
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.fieldKey);
        dest.writeString(this.value);
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ProductSelectionChangeEvent> CREATOR = new Parcelable.Creator<ProductSelectionChangeEvent>() {
        @Override
        public ProductSelectionChangeEvent createFromParcel(Parcel source) {
            return new ProductSelectionChangeEvent(source);
        }

        @Override
        public ProductSelectionChangeEvent[] newArray(int size) {
            return new ProductSelectionChangeEvent[size];
        }
    };

    /*
    |--------------------------------------------------------------------------
    | Getters & Setters
    |--------------------------------------------------------------------------
    */

    public FieldType getFieldKey() {
        return fieldKey;
    }

    public void setFieldKey(FieldType fieldKey) {
        this.fieldKey = fieldKey;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
