package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.superspeedy.R;
import com.app.superspeedy.activity.ServerActivity;
import com.app.superspeedy.entity.ServerArrays;

import java.util.ArrayList;

/**
 * The history tab of ServerActivity: one row per server connected before. A tap works as in
 * ServerAdapter: the server becomes pendingServer and message 3 is posted.
 */
public final class HistoryAdapter extends RecyclerView.Adapter<ServerAdapter.Holder> {
    private final ServerActivity activity;
    private final ArrayList<ServerArrays> servers;

    public HistoryAdapter(ServerActivity activity, ArrayList<ServerArrays> servers) {
        this.activity = activity;
        this.servers = servers;
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    @Override
    public ServerAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServerAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_server, parent, false));
    }

    @Override
    public void onBindViewHolder(ServerAdapter.Holder holder, int position) {
        ServerAdapter.bindServer(activity, holder.itemView, servers.get(position));
    }
}
