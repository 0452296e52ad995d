package com.zensatix.sdk.application;

import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

/**
 * <p/>
 * Basic Class to for splach activities
 */
public abstract class Splash extends AppCompatActivity {

    private Handler mhandle;

    /**
     * The no-arg Handler binds to the looper of the constructing thread, so the delayed sync runs
     * there.
     */
    public Splash(){
        super();
        mhandle = new Handler();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
    }

    /**
     * Delay in milliseconds before synchronizeData runs.
     */
    protected int delayOnScreenToSync(){
        return 500;
    }

    @Override
    protected void onStart() {
        super.onStart();

        //start the sync activity with a small delay so that the screen can appear first
        mhandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronizeData();
            }
        }, delayOnScreenToSync());
    }

    /**
     * Called again on every onStart, not once per activity instance.
     */
    protected abstract void synchronizeData();

    @Override
    protected void onStop() {
        // Drops a pending sync so it cannot run while the activity is stopped.
        mhandle.removeCallbacksAndMessages(null);
        super.onStop();
    }
}
