/*
 * Classifies a post by its template file name. The trimmed name is compared exactly against fixed
 * names, with gallery and video templates counted as media, single.php counted as simple, and
 * either counted as supported.
 */
package com.zensatix.sdk.api.model.hypetrak;

public class PostTemplateType {

    /**
     * Defaults to the empty string, so a null constructor argument makes every check return false
     * instead of throwing.
     */
    protected String templateName = "";

    public PostTemplateType(String templateName) {
        // Trimming lets " single.php " match, while the comparison stays case-sensitive.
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
     * For example, "single-video.php" is supported through isMediaType, and "page.php" is not
     * supported.
     */
    public boolean isSupportedType() {
        return isMediaType() || isSimpleType();
    }
}
