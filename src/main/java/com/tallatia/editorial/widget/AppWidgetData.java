/*
 * Holds the widget's current item position behind a lazily created single instance.
 */
package com.tallatia.editorial.widget;

public class AppWidgetData {
    static AppWidgetData appWidgetData;

    String TAG = AppWidgetData.class.getSimpleName();

    /**
     * The field is static, so every instance shares one position.
     */
    private static int itemPosition;

    public static AppWidgetData getAppWidgetData() {
        if (appWidgetData == null) {
            appWidgetData = new AppWidgetData();
            // The position is reset to zero only when the single instance is first created.
            itemPosition = 0;
        }
        return appWidgetData;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        // The parameter shadows the static field, so the write is qualified with the class name.
        AppWidgetData.itemPosition = itemPosition;
    }
    
    // Reset the stored item position to the start
    public void resetItemPosition() {
        itemPosition = 0;
    }
}
