/*
 * Shows the stored scores as a full-screen list. onCreate reads every row from DBA into the static
 * data table, then a BaseAdapter renders one list row per entry with a rank label and two cursor
 * columns. Back returns to the main menu.
 */
package com.dordabex.barcenasgate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class score extends Activity {

	private DBA db;
	private ListView lv1;
	/**
	 * Static so the nested static adapter can read it. It must be filled by cargaData before the
	 * adapter is set, because getCount reads its length.
	 */
	private static String[][] data = null;
	/**
	 * Rank labels, indexed by row position.
	 */
	private static String[] ordinal = new String[] { "1º", "2º", "3º", "4º",
			"5º", "6º", "7º", "8º", "9º", "10º" };

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.scores);

		// The data is loaded before the list gets its adapter, so the first layout already sees
		// every row.
		db = new DBA(this);
		cargaData();

		lv1 = (ListView) findViewById(R.id.ListView01);
		lv1.setAdapter(new miAdapter(this));
		lv1.setTextFilterEnabled(true);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Back starts a new main activity and closes this one, because main finished itself when it
	 * opened this screen.
	 */
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		if (pKeyCode == KeyEvent.KEYCODE_BACK
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			startActivity(new Intent(score.this, main.class));
			finish();
		}

		return super.onKeyDown(pKeyCode, pEvent);
	}

	private static class miAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public miAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return score.data.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * A recycled row is reused as it is, and only its three texts are overwritten; the bounds
		 * check leaves a row untouched for positions past the data.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			/*
			 * 
			 * Recycling views...
			 */
			if (convertView == null) {
				// if it's not recycled, inflate a new layout containing
				// three TextViews (item_pos, item_title, item_subtitle)...
				convertView = mInflater.inflate(R.layout.filascore, null);
			}
			// continue to initializing ListView item, in either case (new or
			// recycle)
			TextView itemPos = (TextView) convertView
					.findViewById(R.id.item_pos);
			TextView itemTitle = (TextView) convertView
					.findViewById(R.id.item_title);
			TextView itemSubtitle = (TextView) convertView
					.findViewById(R.id.item_subtitle);
			if (position < data.length) {
				itemPos.setText(data[position][0]);
				itemTitle.setText(data[position][1]);
				itemSubtitle.setText(data[position][2]);
			}
			return convertView;
		}
	}

	/**
	 * Copies every cursor row into data: each entry holds the rank label, then cursor column 2,
	 * then column 1. An empty cursor gives a zero-length table and an empty list. The cursor is
	 * closed before the database.
	 */
	private void cargaData() {
		db.open();
		Cursor puntos = db.getAllScores();
		data = new String[puntos.getCount()][];
		puntos.moveToFirst();
		for (int i = 0; i < data.length; i++) {
			data[i] = new String[3];
			data[i][0] = ordinal[i];
			data[i][1] = puntos.getString(2);
			data[i][2] = puntos.getString(1);

			puntos.moveToNext();
		}
		puntos.close();
		db.close();
	}
}
