/*
 * Feeds a list of Message items to a list view as chat bubbles, aligning each one by whether its
 * sender id matches the uid given at construction. getView inflates the chat_thread layout only
 * when no recycled view is offered, then restyles and refills it for the row's message. The list
 * passed in is read directly on every call, so it is not copied.
 */
package com.teldavan.customer.rashmicabs.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldavan.customer.rashmicabs.R;
import com.teldavan.customer.rashmicabs.Vo.Message;

import java.util.List;

public class ChatRoomAdapter extends BaseAdapter {

	private Activity activity;
	String uid;

	private LayoutInflater inflater;
	private List<Message> chatItems;

	public ChatRoomAdapter(Activity activity, List<Message> chatItems,
			String uid) {
		this.activity = activity;
		this.chatItems = chatItems;
		this.uid = uid;
	}

	@Override
	public int getCount() {
		return chatItems.size();
	}

	@Override
	public Object getItem(int position) {
		return chatItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Message m = (Message) getItem(position);

		// The inflater is fetched from the activity on the first getView and kept for every later
		// row.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null)
			convertView = inflater.inflate(R.layout.chat_thread, null);

		// Identifying the message owner
		LinearLayout chat=convertView.findViewById(R.id.layout_bubbble);
		// Alignment and background are reset on every call because a recycled view may still carry
		// the other side's styling. uid must be non-null; a null sender id counts as the other
		// person, since equals then returns false.
		if (!uid.equals(m.getSenderid())) {
			// message belongs to the other person, so load the left aligned layout
			LinearLayout.LayoutParams mBodyLP = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			mBodyLP.gravity = Gravity.LEFT;
			chat.setLayoutParams(mBodyLP);

			chat.setBackgroundResource(R.drawable.bubble_b);

		} else {
			// message belongs to you, load the right aligned layout
			LinearLayout.LayoutParams mBodyLP = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			mBodyLP.gravity = Gravity.RIGHT;
			chat.setLayoutParams(mBodyLP);
			chat.setBackgroundResource(R.drawable.bubble_a);

		}

		TextView txtMsg = convertView
				.findViewById(R.id.textViewMessage);

		TextView txttime = convertView
				.findViewById(R.id.textViewTime);


		txtMsg.setText(m.getMessage());
		txttime.setText(m.getSentAt());

		return convertView;
	}

}
