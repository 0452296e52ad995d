/*
 * Lists apps that can handle a share as rows showing each app's label and icon, and also acts as a
 * dialog click listener. When a dialog item is clicked, its index is looked up in the same
 * ResolveInfo list. An ACTION_SEND intent carrying fixed plain text is then sent directly to that
 * app's activity. The rows the adapter shows and the dialog's item indices must therefore line up.
 */
package com.tallatia.editorial.module;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallatia.editorial.R;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.List;

public class ShareActionAdapter extends easyRegularAdapter<ResolveInfo, ShareActionAdapter.ViewHolder> implements DialogInterface.OnClickListener
{

    private Context mcontext;
    /**
     * Taken from the constructor's context and used to load each row's label and icon.
     */
    private PackageManager pm;

    public ShareActionAdapter(List<ResolveInfo> matchingPackages, Context ctx) {
        super(matchingPackages );
        mcontext = ctx;
        pm = mcontext.getPackageManager();

    }

    @Override
    protected void withBindHolder(ShareActionAdapter.ViewHolder holder, ResolveInfo data, int position) {
        ResolveInfo detail=data;

        // show the app's label and icon
        holder.appNameLabel.setText(detail.loadLabel(pm));
        holder.iconImageView.setImageDrawable(detail.loadIcon(pm));

    }


    @Override
    protected int getNormalLayoutResId() {
        return R.layout.item_share;
    }

    /**
     * Every position returns the same header id, so all rows fall under one header group.
     */
    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    protected ShareActionAdapter.ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }


    public class ViewHolder extends UltimateRecyclerviewViewHolder {
        private TextView appNameLabel;
        private ImageView iconImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            appNameLabel = (TextView)itemView.findViewById(R.id.app_name_label);
            iconImageView = (ImageView)itemView.findViewById(R.id.icon_image);
        }


    }



    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog's index is used directly as a position in this adapter's list, so the dialog
        // must list the same items in the same order.
        ResolveInfo launchable =getItem(which);
        ActivityInfo activity = launchable.activityInfo;
        ComponentName name=new ComponentName(activity.applicationInfo.packageName,
                activity.name);
        Intent i=new Intent(Intent.ACTION_SEND);

        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT,"share content in here");

        // NEW_TASK lets startActivity succeed even when the stored context is not an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        // Setting the component makes the intent explicit, so it goes straight to the chosen app
        // with no chooser.
        i.setComponent(name);

        mcontext.startActivity(i);

    }
}
