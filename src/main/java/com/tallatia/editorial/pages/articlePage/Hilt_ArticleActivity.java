package com.tallatia.editorial.pages.articlePage;

import com.tallatia.editorial.BaseActivity;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of ArticleActivity (written by hand in the generated form; no annotation processing
 * runs). Its superclass is itself an entry point, so, as Hilt generates it, this base only
 * overrides inject(): Hilt_BaseActivity owns the activity component and calls it when the context
 * is available.
 */
public abstract class Hilt_ArticleActivity extends BaseActivity {
    private boolean injected = false;

    Hilt_ArticleActivity() {
        super();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ArticleActivity_GeneratedInjector) this.generatedComponent()).injectArticleActivity(UnsafeCasts.<ArticleActivity>unsafeCast(this));
        }
    }
}
