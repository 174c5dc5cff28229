/*
 * Lays out the server screen's list as an optional header row followed by one row per country
 * group, and each group row inflates one item_server row per server. headerCount decides whether
 * position 0 is the header, and getItemCount, getItemViewType and onBindViewHolder all shift group
 * positions by it. bindServer is shared with HistoryAdapter, so both lists mark the connected
 * server the same way. In both lists, a tap sets the activity's pendingServer and posts a Message
 * with value 3 on the default EventBus.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.superspeedy.R;
import com.app.superspeedy.activity.ServerActivity;
import com.app.superspeedy.entity.DataParent;
import com.app.superspeedy.entity.Message;
import com.app.superspeedy.entity.ServerArrays;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.ads.AdUtils;
import app.ads.AppState;

/**
 * The server list of ServerActivity: the header row held in mHeaderLayout when it has views, then
 * one row per country group with its servers. A tap on a server makes it the activity's
 * pendingServer and posts message 3.
 */
public final class ServerAdapter extends RecyclerView.Adapter<ServerAdapter.Holder> {
    /**
     * Public so the activity can fill it; it counts as a row only while it holds at least one
     * child view.
     */
    public LinearLayout mHeaderLayout;
    private final ServerActivity activity;
    private final ArrayList<DataParent> groups;

    public ServerAdapter(ServerActivity activity, ArrayList<DataParent> groups) {
        this.activity = activity;
        this.groups = groups;
    }

    /**
     * Returns 1 or 0. For example, a header with two children and 5 groups gives 6 items, with the
     * groups at positions 1 to 5.
     */
    private int headerCount() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    /**
     * Shows the groups again after the activity has rebuilt them.
     */
    public void refresh() {
        // The adapter keeps the list reference it was given, so changes the activity makes to that
        // list show only after this call rebinds every row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headerCount() + groups.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is the header and 1 is a group row; onCreateViewHolder relies on exactly
        // these two values.
        return position < headerCount() ? 0 : 1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // The header holder wraps the single mHeaderLayout view instead of inflating a new
            // one.
            return new Holder(mHeaderLayout);
        }
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_server_group, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        if (position < headerCount()) {
            return;
        }
        // Subtracts the header offset: with a header, position 1 binds groups.get(0).
        DataParent group = groups.get(position - headerCount());
        ((TextView) holder.itemView.findViewById(R.id.tv_group)).setText(group.getCountry());
        LinearLayout llServers = holder.itemView.findViewById(R.id.ll_servers);
        // Clears the rows a recycled holder kept from its previous group before this group's
        // servers are added.
        llServers.removeAllViews();
        for (ServerArrays server : group.getServerArraysArrayList()) {
            // Passing llServers as parent gives the row its layout params, and attachToRoot false
            // leaves the adding to addView, so each row is added once.
            View row = LayoutInflater.from(activity).inflate(R.layout.item_server, llServers, false);
            bindServer(activity, row, server);
            llServers.addView(row);
        }
    }

    /**
     * Fills an item_server row: flag, name, ping, and the green mark when it is the connected
     * server, as the activity marks its best server.
     */
    static void bindServer(final ServerActivity activity, View row, final ServerArrays server) {
        ((ImageView) row.findViewById(R.id.img_server_flag)).setImageBitmap(AdUtils.loadAssetBitmap(server.getIcon() + ".png"));
        ((TextView) row.findViewById(R.id.tv_server_name)).setText(server.getAlissServer());
        ((TextView) row.findViewById(R.id.tv_server_ping)).setText(server.getPing() + "ms");
        // A row is marked connected only when its address equals selectedNode's and connectState
        // is 2; with no selectedNode, every row gets the orange mark.
        boolean connected = activity.selectedNode != null && server.getServerAddress().equals(activity.selectedNode.getServerAddress())
                && AppState.AppStateHolder.instance.connectState == 2;
        ((ImageView) row.findViewById(R.id.img_server_select)).setImageResource(connected ? R.mipmap.selected : R.mipmap.selected_orange);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the tapped server before posting, so it is already set by the time
                // anything reacts to message 3.
                activity.pendingServer = server;
                Message message = new Message();
                message.setMessage(3);
                EventBus.getDefault().post(message);
            }
        });
    }

    /**
     * A plain holder: every view is looked up by id on itemView while binding.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
