/*
 * Shows notification sounds in a list where one selected row drives a progress animation. A
 * non-null list entry is a playable row (view type 1), and a null entry is an ad row (type 2). A
 * tap on a row or on its play button reaches onClickBtnPlayOrPause. That method resets the
 * previously selected row, records the new position and calls the PlaybackListener to play, pause
 * or resume; the listener does the audio work. selectedPosition is state shared by all holders,
 * and resetSelection clears it from outside.
 */
package com.melsatec.iphoneringtonesremix.notifications;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.best.iphone.ringtone.remix.iphone_ringtones_remix.R;
import com.melsatec.iphoneringtonesremix.RingtonePlayer;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter {
    private List<NotificationItem> items;
    /**
     * Adapter position of the row tapped last, or -1 when none is selected. It lives in the
     * adapter so every holder reads the same selection.
     */
    private int selectedPosition = -1;

    private PlaybackListener listener;

    public NotificationsAdapter(List<NotificationItem> items, PlaybackListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // getItemViewType returns 1 only for non-null items; every other type gets the ad layout.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ringtone, parent, false);
            viewHolder = new NotificationsAdapter.NotificationsViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ad, parent, false);
            viewHolder = new NotificationsAdapter.AdViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationItem item = items.get(position);
        // Null entries got the ad holder from getItemViewType, so the cast is only reached for
        // ringtone holders.
        if (item != null) {
            ((NotificationsViewHolder) holder).bind(item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        NotificationItem item = items.get(position);
        if (item != null) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Shows the selected row as idle: clears its flags, redraws it and forgets the selection. It
     * does nothing when no row is selected, and it leaves the player alone.
     */
    public void resetSelection() {
        if (selectedPosition != -1) {
            NotificationItem selectedItem = items.get(selectedPosition);
            selectedItem.setPaused(false);
            selectedItem.setPlaying(false);

            // The redraw has to use the old index, so the selection is cleared only afterwards.
            notifyItemChanged(selectedPosition);

            selectedPosition = -1;
        }
    }

    class NotificationsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.btn_play)
        ImageButton btnPlay;
        @BindView(R.id.btn_dots)
        ImageButton btnDots;
        private NotificationItem item;

        private ObjectAnimator progressAnimator;

        NotificationsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Redraws a row from its item: a background that alternates by position, the title, and
         * one of three states (playing, paused or idle).
         */
        public void bind(NotificationItem item) {
            int position = getAdapterPosition();

            // Even positions get the normal background and odd ones the other; for example,
            // position 3 gets bg_odd_item.
            if (position % 2 == 0) {
                itemView.setBackgroundResource(R.drawable.bg_normal_item);
            } else {
                itemView.setBackgroundResource(R.drawable.bg_odd_item);
            }

            this.item = item;

            txtName.setText(item.getTitle());
            progressBar.setMax(item.getDuration());

            // A recycled holder may still be running an animator from its previous item, so it is
            // cancelled before it can move this bar.
            if (progressAnimator != null) {
                progressAnimator.cancel();
            }
            if (item.isPlaying()) {
                btnPlay.setImageResource(R.drawable.ic_action_pause);
                progressBar.setVisibility(View.VISIBLE);
                btnDots.setVisibility(View.VISIBLE);

                // Starts a full run from 0 to duration, then jumps to the player's position. For
                // example, duration 5000 and position 2000 show 40% with 3000 ms left.
                animateProgress(0, item.getDuration(), item.getDuration());
                progressAnimator.setCurrentPlayTime(RingtonePlayer.getInstance().getMediaPlayer().getCurrentPosition());
            } else if (item.isPaused()) {
                btnPlay.setImageResource(R.drawable.ic_play_outline);
                progressBar.setVisibility(View.VISIBLE);
                btnDots.setVisibility(View.VISIBLE);

                // A paused row shows a still bar at the saved position, with no animator running.
                progressBar.setProgress((int) item.getPosition());
            } else {
                btnPlay.setImageResource(R.drawable.ic_play_outline);
                progressBar.setVisibility(View.INVISIBLE);
                btnDots.setVisibility(View.INVISIBLE);
            }

            // Listeners are set again on each bind so they refer to this holder; a tap anywhere on
            // the row acts like the play button.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickBtnPlayOrPause();
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });

            btnDots.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not bind time, so it matches the row's
                    // place when tapped.
                    listener.onMoreClicked(getAdapterPosition(), item);
                }
            });
        }

        /**
         * Order matters here. The listener hears of a play request only when no row was selected.
         * The old row is reset before selectedPosition is overwritten. Then the item's flags
         * choose between pause, resume and first play.
         */
        @OnClick
        void onClickBtnPlayOrPause() {
            progressBar.setVisibility(View.VISIBLE);
            btnDots.setVisibility(View.VISIBLE);

            if (selectedPosition == -1) {
                listener.onPlayRequested();
            }

            // Only a different, real earlier selection is reset; tapping the selected row again
            // toggles that row instead.
            if ((selectedPosition != getAdapterPosition()) && (selectedPosition >= 0)) {
                // Reset previous item
                NotificationItem selectedItem = items.get(selectedPosition);
                selectedItem.setPlaying(false);
                selectedItem.setPaused(false);

                notifyItemChanged(selectedPosition);
            }

            selectedPosition = getAdapterPosition();

            if (item.isPlaying()) {
                item.setPlaying(false);

                btnPlay.setImageResource(R.drawable.ic_play_outline);
                listener.onPause(getAdapterPosition(), item);

                // The elapsed time is saved before cancel and becomes the resume point.
                item.setPosition(progressAnimator.getCurrentPlayTime());
                progressAnimator.cancel();
            } else if (item.isPaused()) {
                item.setPlaying(true);

                btnPlay.setImageResource(R.drawable.ic_action_pause);
                listener.onResume(getAdapterPosition(), item);

                animateProgress(0, item.getDuration(), item.getDuration());
                progressAnimator.setCurrentPlayTime(item.getPosition());
            } else {
                // A first start sets both flags. The tap after clears only playing, so the tap
                // after that resumes rather than restarting.
                item.setPaused(true);
                item.setPlaying(true);

                btnPlay.setImageResource(R.drawable.ic_action_pause);
                listener.onPlay(getAdapterPosition(), item);

                animateProgress(0, item.getDuration(), item.getDuration());
            }
        }

        /**
         * Each holder keeps one animator: the old one is cancelled, and the new one drives the
         * bar's progress linearly. With from 0 and to equal to duration, progress equals the
         * elapsed milliseconds.
         */
        private void animateProgress(int from, int to, long duration) {
            if (progressAnimator != null) {
                progressAnimator.cancel();
            }
            progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", from, to);
            progressAnimator.setDuration(duration);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.start();
        }


    }

    /**
     * Holder for null list entries; onBindViewHolder leaves it unbound.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView txtName;

        AdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Hands audio work and menus to the host. onPlayRequested fires, ahead of the play, pause or
     * resume call, only when no row is selected.
     */
    public interface PlaybackListener {
        void onPlay(int position, NotificationItem item);

        void onPause(int position, NotificationItem item);

        void onResume(int position, NotificationItem item);

        void onMoreClicked(int position, NotificationItem item);

        void onPlayRequested();
    }
}
