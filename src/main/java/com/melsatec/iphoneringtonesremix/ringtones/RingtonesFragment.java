/*
 * Fragment hosting the ringtone RecyclerView and acting as its adapter's Listener. The adapter
 * changes row state, and this fragment turns each step into calls on the shared RingtonePlayer's
 * MediaPlayer. It forwards more-clicks and first-playback requests to the host activity, which
 * must implement RingtonesCallbacks. A pending refresh flag, set from outside, clears the
 * adapter's selection the next time the fragment becomes visible.
 */
package com.melsatec.iphoneringtonesremix.ringtones;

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

import java.util.List;

public class RingtonesFragment extends Fragment implements RingtonesAdapter.Listener {

	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;

	private RingtonesCallbacks listener;
	private RingtonesAdapter adapter;

	Unbinder unbinder;
	private boolean pendingRefresh = false;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException if the host does not implement RingtonesCallbacks.
		listener = (RingtonesCallbacks)context;
	}

	public static RingtonesFragment newInstance() {
		RingtonesFragment fragment = new RingtonesFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	public RingtonesFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ringtones, container, false);
		unbinder = ButterKnife.bind(this, view);

		// The adapter mutates these same Ringtone objects' flags, so state lives in the catalog's
		// objects, not in the views.
		List<Ringtone> ringtones = RingtoneCatalog.getRingtones();

		adapter = new RingtonesAdapter(getContext(), ringtones, this);
		// Tablets get a two-column grid; other devices get a single-column list.
		if (getResources().getBoolean(R.bool.is_tablet)) {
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
		// This clears the recyclerView field; the adapter field is kept.
		unbinder.unbind();
	}

	@Override
	public void onPlay(final int position, final Ringtone ringtone) {
		// The completion listener captures this position. When playback ends it clears both flags
		// and redraws that row, then logs a content view with the ringtone name.
		RingtonePlayer.getInstance().play(getActivity(), ringtone.getResId())
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						ringtone.setPlaying(false);
						ringtone.setPaused(false);
						adapter.notifyItemChanged(position);

						Answers.getInstance()
								.logContentView(new ContentViewEvent()
										.putContentName(ringtone.getName())
										.putContentType("Ringtone"));
					}
				});
	}

	@Override
	public void onPause(int position, Ringtone ringtone) {
		// Only the player is paused here; the adapter has already stored the row's elapsed time.
		RingtonePlayer.getInstance().getMediaPlayer().pause();
	}

	@Override
	public void onResume(int position, Ringtone ringtone) {
		RingtonePlayer ringtonePlayer = RingtonePlayer.getInstance();
		// This seeks to the player's own current position, then restarts from where the pause left
		// it.
		ringtonePlayer.getMediaPlayer().seekTo(ringtonePlayer.getMediaPlayer().getCurrentPosition());
		ringtonePlayer.getMediaPlayer().start();
	}

	@Override
	public void onMoreClicked(int position, Ringtone ringtone) {
		listener.onRingtoneMoreClicked(ringtone);
	}

	@Override
	public void onPlaybackRequested() {
		listener.onPlaybackRequested();
	}

	/**
	 * The refresh is applied in setUserVisibleHint rather than immediately.
	 */
	public void markPendingRefresh() {
		pendingRefresh = true;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// adapter is null until onCreateView runs, so the flag stays set until the fragment is
		// visible with a built adapter.
		if (isVisibleToUser && adapter != null) {
			if (pendingRefresh) {
				adapter.resetSelection();
				pendingRefresh = false;
			}
		}
	}
}
