package com.zalmelin.uiutil;

import com.zalmelin.uiutil.MyTextComponentAutoComplete.MyTextComponentAutoCompleteFilterListener;

import javax.swing.JTextField;
import javax.swing.text.Document;

public class MyTextField extends JTextField {

	private MyTextComponentAutoComplete autoComplete;

	public MyTextField() {
		super();
	}

	public MyTextField(int columns) {
		super(columns);
	}

	public MyTextField(Document document, int columns) {
		super(document, null, columns);
	}

	/**
	 * While the user types, the listener's list for the text is offered below the field; spec is
	 * handed to the listener as it is.
	 */
	public void setFilterListener(MyTextComponentAutoCompleteFilterListener listener, String spec) {
		if (autoComplete == null) {
			autoComplete = new MyTextComponentAutoComplete(this, listener, spec);
		} else {
			autoComplete.listener = listener;
			autoComplete.spec = spec;
		}
	}
}
