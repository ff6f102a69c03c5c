/*
 * Hosts the list of notification sounds and carries out the playback that rows request, through
 * the shared RingtonePlayer. The host activity must implement RingtonesCallbacks; dots-button
 * clicks and first play requests are passed on to it. When a sound finishes, the completion
 * listener clears the item's flags, redraws its row and logs a content view to Answers. A call to
 * requestRefresh makes the adapter clear its selection the next time this fragment becomes visible
 * to the user.
 */
package com.melsatec.iphoneringtonesremix.notifications;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.best.iphone.ringtone.remix.iphone_ringtones_remix.R;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.melsatec.iphoneringtonesremix.RingtonePlayer;
import com.melsatec.iphoneringtonesremix.utils.RingtoneCatalog;
import com.melsatec.iphoneringtonesremix.ringtones.RingtonesCallbacks;

import java.util.List;

public class NotificationsFragment extends Fragment implements NotificationsAdapter.PlaybackListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    Unbinder unbinder;

    private NotificationsAdapter adapter;
    private RingtonesCallbacks listener;

    /**
     * Set by requestRefresh and consumed in setUserVisibleHint, so the reset waits until the page
     * is shown.
     */
    private boolean refreshPending = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host does not implement RingtonesCallbacks.
        listener = (RingtonesCallbacks) context;
    }

    public static NotificationsFragment newInstance() {
        NotificationsFragment fragment = new NotificationsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The catalog's list becomes the adapter's backing list, and the adapter changes the
        // items' flags in place.
        List<NotificationItem> items = RingtoneCatalog.getNotifications();
        adapter = new NotificationsAdapter(items, this);

        // The is_tablet resource chooses a two-column grid; otherwise the list has one column.
        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        if (isTablet) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound recyclerView reference; the next onCreateView binds a new one.
        unbinder.unbind();
    }

    @Override
    public void onPlay(final int position, final NotificationItem item) {
        // The completion listener goes on the object that play returns. It captures this item and
        // position so the finished row can be reset.
        RingtonePlayer.getInstance().play(getActivity(), item.getId())
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        item.setPlaying(false);
                        item.setPaused(false);

                        // The row redraws as idle, because bind sees both flags false.
                        adapter.notifyItemChanged(position);
                        Answers.getInstance().logContentView(
                                new ContentViewEvent()
                                        .putContentName(item.getTitle())
                                        .putContentType("Notification"));
                    }
                });
    }

    @Override
    public void onPause(int position, NotificationItem item) {
        RingtonePlayer.getInstance().getMediaPlayer().pause();
    }

    @Override
    public void onResume(int position, NotificationItem item) {
        RingtonePlayer player = RingtonePlayer.getInstance();
        // Seeks to the current position before starting again, so playback continues from where
        // onPause stopped it.
        player.getMediaPlayer().seekTo(player.getMediaPlayer().getCurrentPosition());
        player.getMediaPlayer().start();
    }

    @Override
    public void onMoreClicked(int position, NotificationItem item) {
        listener.onNotificationSelected(item);
    }

    @Override
    public void onPlayRequested() {
        listener.onNotificationPlaybackRequested();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // The adapter is null until onCreateView runs; the flag stays set until a visible call
            // finds the adapter.
            if ((adapter != null) && (refreshPending)) {
                adapter.resetSelection();

                refreshPending = false;
            }
        }
    }

    public void requestRefresh() {
        this.refreshPending = true;
    }
}
