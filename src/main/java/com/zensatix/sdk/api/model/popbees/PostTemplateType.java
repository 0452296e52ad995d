/*
 * Maps a template file name to post categories by exact comparison after trimming. The five
 * gallery names and two video names count as media, "single.php" counts as simple, and supported
 * means media or simple.
 */
package com.zensatix.sdk.api.model.popbees;

public class PostTemplateType {

    /**
     * Stays empty when the constructor gets null, so every check is false rather than throwing.
     */
    protected String templateName = "";

    public PostTemplateType(String templateName) {
        // Only surrounding whitespace is removed, so "Single.php" still fails every check.
        if (templateName != null)
            this.templateName = templateName.trim();
    }

    public boolean isGallery() {
        return templateName.equals("single-gallery-large.php") ||
                templateName.equals("single-gallery-portrait.php") ||
                templateName.equals("single-gallery-vr.php") ||
                templateName.equals("single-small-gallery.php") ||
                templateName.equals("single-full-page-gallery.php");
    }

    public boolean isSimpleType() {
        return templateName.equals("single.php");
    }

    public boolean isVideo() {
        return templateName.equals("single-video.php") || templateName.equals("single-video-large.php");
    }

    public boolean isMediaType() {
        return isVideo() || isGallery();
    }

    /**
     * For example, "single-gallery-vr.php" passes through isGallery, and an empty name fails.
     */
    public boolean isSupportedType() {
        return isMediaType() || isSimpleType();
    }
}
