/*
 * A numeric keypad dialog that builds a whole number one digit at a time, capped at a maximum
 * given to the constructor. Each key press goes through setNumber, which accepts only values from
 * 0 to that maximum. Submit hands the current value to the subclass's onSubmit. The constructor
 * wires every button, resets the value to 0 and shows the dialog right away.
 */
package mitetor;

import android.view.View;
import android.widget.TextView;

import mitetor.library.ShipEntity;
import mitetor.library.StringUtility;

import tib.app.client.R;

public abstract class NumberEntryDialog extends GameDialog {
	private final TextView _number;
	private final int _maxNum;
	/**
	 * Starts at Integer.MIN_VALUE, so the constructor's setNumber(0) differs from it and really
	 * stores and displays 0.
	 */
	private int _num = Integer.MIN_VALUE;
	
	/** Shows a dialog with title and number and when submitted the onSubmit
	  * method gets called.
	  */
	public NumberEntryDialog(GameActivity activity, String title, int maxNum) {
		super(activity,R.id.numberentrydialog);
		_number = (TextView)Layout.findViewById(R.id.number);
		_maxNum = maxNum;
		
		// Submit passes the value as it is, so 0 is a legal result. If onSubmit throws, the error
		// is printed and the dialog is hidden.
		Layout.findViewById(R.id.button_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					onSubmit(_num);
				} catch (Exception e) {
					e.printStackTrace();
					hide();
				}
			}
		});
		Layout.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Sound.beep();
				hide();
			}
		});
		Layout.findViewById(R.id.num_0).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A digit key shifts the value one decimal place and adds the digit. For example,
				// 12 followed by the 3 key gives 123. If the maximum is 100, that press is refused
				// and 12 stays.
				setNumber(_num*10);
			}
		});
		Layout.findViewById(R.id.num_1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setNumber(_num*10+1);
			}
		});
		Layout.findViewById(R.id.num_2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setNumber(_num*10+2);
			}
		});
		Layout.findViewById(R.id.num_3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setNumber(_num*10+3);
			}
		});
		Layout.findViewById(R.id.num_4).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setNumber(_num*10+4);
			}
		});
		Layout.findViewById(R.id.num_5).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setNumber(_num*10+5);
			}
		});
		Layout.findViewById(R.id.num_6).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setNumber(_num*10+6);
			}
		});
		Layout.findViewById(R.id.num_7).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setNumber(_num*10+7);
			}
		});
		Layout.findViewById(R.id.num_8).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setNumber(_num*10+8);
			}
		});
		Layout.findViewById(R.id.num_9).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setNumber(_num*10+9);
			}
		});
		Layout.findViewById(R.id.num_clear).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clear is ignored when the value is already 0, because setNumber does nothing for
				// an unchanged value.
				setNumber(0);
			}
		});
		
		((TextView)Layout.findViewById(R.id.title)).setText(title);
		setNumber(0);
		show();
	}
	
	/**
	 * The value is stored and redrawn with thousands separators, followed by a beep, only when it
	 * changes and lies in 0..maximum. A value outside that range sounds an alert and leaves the
	 * old value. Pressing 0 on 0 makes no sound at all.
	 */
	private final void setNumber(int num) {
		if (_num != num) {
			if (num >= 0 && num <= _maxNum) {
				_num = num;
				_number.setText(StringUtility.getCommas(_num));
				Sound.beep();
			} else {
				Sound.alert();
			}
		}
	}
	
	public abstract void onSubmit(int num);
	
	@Override
	public final void update(ClientPlayer player, ShipEntity ship, ClientSector sector) { }
}
