/*
 * Shows a dialog whose content is a DropWhereToBuyV2 child fragment built from the dialog's own
 * argument bundle. getInstance attaches the bundle. onCreateView inflates a container layout once
 * and caches it. onViewCreated then gives the root a fixed size and adds the child fragment into
 * R.id.fragmentContent. The dialog dismisses itself whenever it is paused.
 */
package com.tallatia.editorial.pages.catelog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hypebae.editorial.R;

public class DropWhereToBuyDialog extends AppCompatDialogFragment {
    static String TAG = DropWhereToBuyDialog.class.getSimpleName();

    /**
     * Cached root view, reused by onCreateView once it has been inflated.
     */
    View baseFragmentView;
    RecyclerView baseRecyclerView;

    public static DropWhereToBuyDialog getInstance(Bundle bundle) {
        DropWhereToBuyDialog dialog = new DropWhereToBuyDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only on the first call, so a repeated onCreateView on the same
        // instance returns the same view.
        if (baseFragmentView == null) {
            baseFragmentView = inflater.inflate(com.tallatia.editorial.R.layout.basic_fragment_container, container, false);
            baseRecyclerView = baseFragmentView.findViewById(R.id.basicRecyclerView);
        }
        return baseFragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause closes the dialog, for example another activity coming to the front.
        if(getDialog() != null) getDialog().dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Width and height both come from where_to_buy_dialog_width, so the root is square.
        // getDimension returns pixels as a float and the cast drops the fraction, so 300.7 becomes
        // 300.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) getActivity().getResources().getDimension(com.tallatia.editorial.R.dimen.where_to_buy_dialog_width), (int) getActivity().getResources().getDimension(com.tallatia.editorial.R.dimen.where_to_buy_dialog_width));
        view.setLayoutParams(layoutParams);

        // Runs after the view is attached and sized, so the fragmentContent container can already
        // be found.
        initBaseFragment();
    }


    protected void initBaseFragment() {
        // Without arguments no child fragment is added, and the dialog shows only the empty
        // container.
        if (getArguments() != null) {
            DropWhereToBuyV2 whereToBuyFragment = DropWhereToBuyV2.newInstance(getArguments());
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fragmentContent, whereToBuyFragment)
                    .commit();
        }
    }
}
