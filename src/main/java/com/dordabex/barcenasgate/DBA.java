package com.dordabex.barcenasgate;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Clase que implementa todo el acceso a la BBDD.
 * 
 */
public class DBA {

	public static final String KEY_SCORE = "score";
	public static final String KEY_NAME = "name";
	public static final String KEY_ROWID = "_id";
	public static final String KEY_USER = "user";

	private static final String TAG = "DBAdapter";

	private static final String DATABASE_NAME = "CAGATIO2";
	private static final String DATABASE_TABLE = "scores";
	private static final String DATABASE_TABLE_USERS = "users";
	private static String textNewUser = null;

	private static final String DATABASE_CREATE = "create table IF not EXISTS scores (_id integer primary key autoincrement, score int not null, name TEXT not null);";
	private static final String DATABASE_CREATE_USER = "create table IF not EXISTS users (_id integer primary key autoincrement, user text not null);";

	private static String DATABASE_INIT_USER = "INSERT INTO users (user) VALUES ('"
			+ textNewUser + "')";

	public static final int MAX_SCORES = 10;

	private final Context context;

	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;

	/**
	 * Constructor
	 * 
	 * @param ctx
	 */
	public DBA(Context ctx,String textnewuser) {
		this.context = ctx;
		DBHelper = new DatabaseHelper(this.context);
		setTextNewUser(textnewuser);
	}

	public DBA(Context ctx) {
		this.context = ctx;
		DBHelper = new DatabaseHelper(this.context);
		
	}
	
	public void setTextNewUser(String texto){
		// Static, so every instance shares it. The value onCreate sees is the one set last before
		// the first open().
		textNewUser = texto;
		// El nombre se escapa para que no rompa la sentencia SQL
		DATABASE_INIT_USER = "INSERT INTO users (user) VALUES ("
				+ DatabaseUtils.sqlEscapeString(String.valueOf(textNewUser)) + ")";
	}
	
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			// Version 1; raising this number makes the helper call onUpgrade on existing installs.
			super(context, DATABASE_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE);
			db.execSQL(DATABASE_CREATE_USER);
			// onCreate runs only when the database file does not exist yet, at the first open(),
			// not at construction. So the seed row holds whatever statement the static field has
			// at that moment.
			db.execSQL(DATABASE_INIT_USER);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			// Only scores is dropped. Because users is created with IF NOT EXISTS it survives, and
			// the seed insert runs again, adding another row.
			db.execSQL("DROP TABLE IF EXISTS scores");
			onCreate(db);
		}
	}

	// Acciones
	/**
	 * Abre la conexion con la base de datos
	 * 
	 * @return DBA que utilitza.
	 * @throws SQLException
	 */
	public DBA open() throws SQLException {
		db = DBHelper.getWritableDatabase();
		return this;
	}

	/** Cierra la conexion con la base de datos */
	public void close() {
		DBHelper.close();
	}

	/** Si no existe la tabla de scores la crea. */
	public void crear() {
		// Needed after deleteAllScores drops the table.
		db.execSQL(DATABASE_CREATE);
	}

	/**
	 * Devuelve el numero de registros de una tabla
	 */
	public int getCount() {
		// Reopens the connection if close() was called earlier.
		if (!db.isOpen())
			this.open();
		// COUNT always returns one row, giving 0 for an empty table, so -1 is not reached here.
		Cursor c = db.rawQuery("Select COUNT(_id) FROM scores", null);
		try {
			if (c.moveToFirst()) {
				return c.getInt(0);
			} else
				return -1;
		} finally {
			c.close();
		}
	}

	/**
	 * Inserta el score si el contador de records es mayor de 10, borra el
	 * ultimo.
	 * 
	 * @param nom
	 *            nombre de la persona
	 * @param score
	 *            puntuacion obtenida
	 * @return id del score en la tabla
	 */
	public long insertScore(String nom, int score) {
		long resultado = 0;
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_NAME, nom);
		initialValues.put(KEY_SCORE, score);
		resultado = db.insert(DATABASE_TABLE, null, initialValues);
		// After the insert the table can hold MAX_SCORES + 1 rows. With 11 rows, the last row in
		// score-descending order is deleted, bringing it back to 10. Among tied lowest scores,
		// which row goes is unspecified.
		if (getCount() > MAX_SCORES) {
			Cursor mCursor = db.query(true, DATABASE_TABLE, new String[] {
					KEY_ROWID, KEY_SCORE, KEY_NAME }, null, null, null, null,
					"score desc", null);
			if (mCursor != null) {
				mCursor.moveToLast();
			}
			deleteScore(mCursor.getInt(0));
			mCursor.close();
		}
		return resultado;
	}

	/**
	 * Inserta un usuario nuevo.
	 * 
	 * @param nom
	 *            nombre de la persona
	 * @return id del user insertado
	 */
	public long insertUser(String nom) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_USER, nom);
		Log.e("CAGATIO",nom);
		return db.insert(DATABASE_TABLE_USERS, null, initialValues);

	}
	
	/**
	 * Indica si la puntuacion supera al ultimo score guardado o si aun no
	 * hay scores.
	 */
	public boolean isRecord(int score, int level){
		boolean record = false;
		Cursor cursorScores = this.getAllScoresLevel(level);
		if(cursorScores.moveToLast()){
			if(score > cursorScores.getInt(1)){
				record = true;
			}
		}else{
			// With no stored scores, any score counts as a record.
			record = true;
		}
		cursorScores.close();
		
		
		return record;
	}

	/**
	 * Borra el score seleccionado
	 * 
	 * @param rowId
	 *            id del score
	 * @return true si se ha borrado correctamente.
	 */
	public boolean deleteScore(long rowId) {

		return db.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
	}

	/**
	 * Devuelve todos los scores de la tabla
	 * 
	 * @return cursor
	 */
	public Cursor getAllScores() {

		return db.query(DATABASE_TABLE, new String[] { KEY_ROWID, KEY_SCORE,
				KEY_NAME }, null, null, null, null, "score desc");
	}

	/**
	 * Devuelve los MAX_SCORES mejores scores de la tabla
	 * 
	 * @return cursor
	 * @throws SQLException
	 */

	public Cursor getAllScoresLevel(int nivel) throws SQLException {
		Cursor mCursor = db.query(true, DATABASE_TABLE, new String[] {
				KEY_ROWID, KEY_SCORE, KEY_NAME }, null, null, null, null,
				"score desc", String.valueOf(MAX_SCORES));
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Devuelve todos los usuarios almacenados en la tabla
	 * 
	 * @return cursor con todos los usuarios
	 * @throws SQLException
	 */

	public Cursor getAllUsers() throws SQLException {
		Cursor mCursor = db.query(true, DATABASE_TABLE_USERS, new String[] {
				KEY_ROWID, KEY_USER }, null, null, null, null,
				KEY_ROWID +" desc", null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Devuelve el score
	 * 
	 * @param rowId
	 *            id del score
	 * @return cursor
	 * @throws SQLException
	 */
	public Cursor getScore(long rowId) throws SQLException {

		Cursor mCursor = db.query(true, DATABASE_TABLE, new String[] {
				KEY_ROWID, KEY_SCORE, KEY_NAME }, KEY_ROWID + "=" + rowId,
				null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Devuelve el maximo id de la tabla scores
	 * 
	 */
	public int getMaxId() {
		if (!db.isOpen())
			this.open();
		// MAX over an empty table still returns one row, so -1 is not reached for an empty table.
		Cursor c = db.rawQuery("Select MAX(_id) FROM scores", null);
		try {
			if (c.moveToFirst()) {
				return c.getInt(0);
			} else
				return -1;
		} finally {
			c.close();
		}
	}

	/**
	 * Devuelve el minimo id de la tabla scores
	 * 
	 */
	public int getMinId() {
		if (!db.isOpen())
			this.open();
		Cursor c = db.rawQuery("Select MIN(_id) FROM scores", null);
		try {
			if (c.moveToFirst()) {
				return c.getInt(0);
			} else
				return -1;
		} finally {
			c.close();
		}
	}

	/** Borra toda la tabla */
	public void deleteAllScores() {
		// After this, score inserts and queries fail until crear() recreates the table.
		db.execSQL("DROP TABLE IF EXISTS scores");
	}

	/** Devuelve la ruta de la base de datos */
	public String getPath() {
		return db.getPath();
	}
}
