/*
 * Shows the ringtone list in a RecyclerView, drawing null entries as ad rows, and drives each
 * row's play and pause state. Tapping a row moves its Ringtone between stopped, playing and
 * paused. Each tap updates the button icon and a progress bar animated in step with playback, and
 * reports the step to the Listener, which does the audio work. selectedPosition is shared by all
 * holders, so tapping another row clears the previous row's flags and redraws it. resetSelection
 * clears that selection from outside.
 */
package com.melsatec.iphoneringtonesremix.ringtones;

import android.animation.ObjectAnimator;
import android.content.Context;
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

public class RingtonesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context context;
	private List<Ringtone> ringtones;
	private Listener listener;

	// -1 while no ringtone has been selected
	private int selectedPosition = -1;

	public RingtonesAdapter(Context context, List<Ringtone> ringtones, Listener listener) {
		this.context = context;
		this.ringtones = ringtones;
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder;
		// Type 1 comes from getItemViewType for non-null entries. Any other value, in practice 2
		// for null entries, inflates the ad layout.
		if (viewType == 1) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ringtone, parent, false);
			viewHolder = new RingtonesViewHolder(view);
		} else {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad, parent, false);
			viewHolder = new AdViewHolder(view);
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Null entries are ad slots; their holder is left with the layout as inflated, since
		// casting it to RingtonesViewHolder would fail.
		Ringtone ringtone = ringtones.get(position);
		if (ringtone != null) {
			((RingtonesViewHolder) holder).bind(ringtone);
		}
	}

	@Override
	public int getItemCount() {
		return ringtones.size();
	}

	@Override
	public int getItemViewType(int position) {
		// For example, a list [a, null, b] yields types 1, 2, 1.
		return ringtones.get(position) != null ? 1 : 2;
	}


	public interface Listener {
		void onPlaybackRequested();

		void onPlay(int position, Ringtone ringtone);

		void onPause(int position, Ringtone ringtone);

		void onResume(int position, Ringtone ringtone);

		void onMoreClicked(int position, Ringtone ringtone);
	}

	class AdViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.txt_name)
		TextView txtName;

		AdViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	class RingtonesViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.txt_name)
		TextView txtName;
		@BindView(R.id.progress_bar)
		ProgressBar progressBar;
		@BindView(R.id.btn_play)
		ImageButton btnPlay;
		@BindView(R.id.btn_dots)
		ImageButton btnDots;

		private Ringtone ringtone;

		private ObjectAnimator progressAnimator;

		RingtonesViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}

		public void bind(final Ringtone ringtone) {
			//Even Odd Color
			if (getAdapterPosition() % 2 == 0) {
				itemView.setBackgroundResource(R.drawable.bg_normal_item);
			} else {
				itemView.setBackgroundResource(R.drawable.bg_odd_item);
			}

			this.ringtone = ringtone;
			txtName.setText(ringtone.getName());
			progressBar.setMax(ringtone.getDuration());

			// Holders are recycled, so an animator started for an earlier ringtone must stop
			// before it drives this row's bar.
			if (progressAnimator != null) {
				progressAnimator.cancel();
			}
			if (ringtone.isPlaying()) {
				btnPlay.setImageResource(R.drawable.ic_action_pause);
				progressBar.setVisibility(View.VISIBLE);
				btnDots.setVisibility(View.VISIBLE);

				// The bar's max equals the duration and the animation runs over that many
				// milliseconds, so its value equals elapsed time. Jumping to the player's
				// position, e.g. 12000 of 30000, puts the bar at 12000.
				animateProgress(0, ringtone.getDuration(), ringtone.getDuration());
				progressAnimator.setCurrentPlayTime(RingtonePlayer.getInstance().getMediaPlayer().getCurrentPosition());
			} else if (ringtone.isPaused()) {
				btnPlay.setImageResource(R.drawable.ic_play_outline);
				progressBar.setVisibility(View.VISIBLE);
				btnDots.setVisibility(View.VISIBLE);
				// Paused rows show the saved position statically, without an animator.
				progressBar.setProgress((int) ringtone.getPlayTime());
			} else {
				btnPlay.setImageResource(R.drawable.ic_play_outline);
				progressBar.setVisibility(View.INVISIBLE);
				btnDots.setVisibility(View.INVISIBLE);
			}

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickBtnPlayOrPause();
				}
			});
			btnDots.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.onMoreClicked(getAdapterPosition(), ringtone);
				}
			});


			itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// Returning false leaves long clicks unconsumed.
					return false;
				}
			});
		}

		@OnClick(R.id.btn_play)
		void onClickBtnPlayOrPause() {
			progressBar.setVisibility(View.VISIBLE);
			btnDots.setVisibility(View.VISIBLE);

			// With no row selected yet, or after resetSelection, the host is told first; playback
			// below goes ahead either way.
			if (selectedPosition == -1) {
				listener.onPlaybackRequested();
			}

			// The previous row's flags are cleared and it is redrawn, so it stops showing the
			// pause icon and progress.
			if (selectedPosition != getAdapterPosition() && selectedPosition >= 0) {
				Ringtone previous = ringtones.get(selectedPosition);
				previous.setPlaying(false);
				previous.setPaused(false);
				RingtonesAdapter.this.notifyItemChanged(selectedPosition);
			}

			selectedPosition = getAdapterPosition();

			// isPlaying is checked before isPaused. A first tap sets both flags, so the next tap
			// pauses. Pausing clears only playing, so the tap after that resumes.
			if (ringtone.isPlaying()) {
				ringtone.setPlaying(false);
				btnPlay.setImageResource(R.drawable.ic_play_outline);
				listener.onPause(getAdapterPosition(), ringtone);
				// The elapsed time is read before cancel so resume can restart the bar from that
				// point.
				ringtone.setPlayTime(progressAnimator.getCurrentPlayTime());
				progressAnimator.cancel();
			} else if (ringtone.isPaused()) {
				ringtone.setPlaying(true);
				btnPlay.setImageResource(R.drawable.ic_action_pause);
				listener.onResume(getAdapterPosition(), ringtone);
				animateProgress(0, ringtone.getDuration(), ringtone.getDuration());
				progressAnimator.setCurrentPlayTime(ringtone.getPlayTime());
			} else {
				ringtone.setPaused(true);
				ringtone.setPlaying(true);
				btnPlay.setImageResource(R.drawable.ic_action_pause);
				listener.onPlay(getAdapterPosition(), ringtone);
				animateProgress(0, ringtone.getDuration(), ringtone.getDuration());
			}
		}

		/**
		 * Cancelling first keeps two animators from writing the same progress bar.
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
	 * Clears the selected row's flags and redraws it, so the next tap is treated as the first and
	 * calls onPlaybackRequested again.
	 */
	public void resetSelection(){
		if (selectedPosition != -1) {
			Ringtone ringtone = ringtones.get(selectedPosition);
			ringtone.setPaused(false);
			ringtone.setPlaying(false);
			notifyItemChanged(selectedPosition);
			selectedPosition = -1;
		}
	}
}
