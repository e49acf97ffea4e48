/*
 * Shows a message's title and text in the detail layout. setMessage must come before buildView,
 * and the bar title stays the fixed messages string.
 */
package com.zalnoren.fragments;

import android.widget.TextView;

import com.zalnoren.data.Message;
import com.zalnoren.library.R;

public class MessageFragment extends BaseFragment {
	private Message message;

	public void setMessage(Message message) {
		this.message = message;
	}

	public void buildView() {
		((TextView) getView().findViewById(R.id.title)).setText(message.getTitle());
		((TextView) getView().findViewById(R.id.text)).setText(message.getText());
	}

	@Override
	public int getDetailView() {
		return R.layout.detail;
	}

	public String getTitle() {
		return getString(R.string.messages);
	}
}
