/*
 * Exercises DBA against Robolectric's SQLite: trimming the score table to the best ten, the record
 * check against the lowest stored score, the users table seeded with a name set before open,
 * rebuilding the table with crear, and lookups and deletes by row id. Each test opens the store on
 * the same application context and closes it at its end.
 */
package com.dordabex.barcenasgate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The score store on the host's SQLite, a new database a test. */
@RunWith(RobolectricTestRunner.class)
public class DBATest {

	private static DBA open() {
		return new DBA(RuntimeEnvironment.getApplication()).open();
	}

	@Test
	public void insertScoreKeepsTheBestTen() {
		DBA db = open();
		// Inserts 100, 200 … 1100 in rising order, so the eleventh insert must push out the
		// lowest, 100, and leave 200 to 1100.
		for (int i = 1; i <= 11; i++) {
			db.insertScore("p" + i, i * 100);
		}
		assertEquals(10, db.getCount());
		Cursor scores = db.getAllScores();
		assertTrue(scores.moveToFirst());
		// Column 1 holds the points, and the list comes back best first: 1100 on the first row,
		// 200 on the last.
		assertEquals(1100, scores.getInt(1));
		assertTrue(scores.moveToLast());
		assertEquals(200, scores.getInt(1));
		db.close();
	}

	@Test
	public void isRecordComparesWithTheLowestStoredScore() {
		DBA db = open();
		// On an empty table any score counts as a record, even 0.
		assertTrue(db.isRecord(0, 0));
		db.insertScore("", 500);
		db.insertScore("", 300);
		// Only two scores are stored, well under ten, yet 100 is no record: the check goes by the
		// lowest stored score, and a tie with it, 300, fails too.
		assertFalse(db.isRecord(100, 0));
		assertFalse(db.isRecord(300, 0));
		assertTrue(db.isRecord(400, 0));
		db.close();
	}

	@Test
	public void seedUserCarriesTheGivenNameAndUsersAreAdded() {
		DBA db = new DBA(RuntimeEnvironment.getApplication());
		// The seed name is set before open, which seeds the users table with it; the apostrophe
		// must come back intact.
		db.setTextNewUser("Pepe O'Neil");
		db.open();
		Cursor users = db.getAllUsers();
		assertEquals(1, users.getCount());
		// getAllUsers gives a cursor already on a row, with the name in column 1; after Ana is
		// added, that row is Ana's.
		assertEquals("Pepe O'Neil", users.getString(1));

		db.insertUser("Ana");
		users = db.getAllUsers();
		assertEquals(2, users.getCount());
		assertEquals("Ana", users.getString(1));
		db.close();
	}

	@Test
	public void crearMakesTheTableAgainAfterDeleteAllScores() {
		DBA db = open();
		db.insertScore("ana", 300);
		db.deleteAllScores();
		// After deleteAllScores, crear must run before the next insert; the count then starts
		// again at 0.
		db.crear();
		assertEquals(0, db.getCount());
		db.insertScore("bea", 500);
		assertEquals(1, db.getCount());
		db.close();
	}

	@Test
	public void getScoreAndDeleteScoreFindTheRowById() {
		DBA db = open();
		long id = db.insertScore("ana", 300);
		// getScore gives a cursor already on the row: column 1 the points, column 2 the name.
		Cursor row = db.getScore(id);
		assertEquals(300, row.getInt(1));
		assertEquals("ana", row.getString(2));
		assertTrue(db.deleteScore(id));
		assertEquals(0, db.getScore(id).getCount());
		// A second delete of the same id finds no row and gives false.
		assertFalse(db.deleteScore(id));
		db.close();
	}

	@Test
	public void countAndIdsFollowTheRows() {
		DBA db = open();
		assertEquals(0, db.getCount());
		long first = db.insertScore("ana", 300);
		db.insertScore("bea", 500);
		long last = db.insertScore("eva", 100);
		assertEquals(3, db.getCount());
		// Ids follow insert order, not points: the first insert holds the lowest id and the last,
		// with only 100 points, the highest.
		assertEquals(first, db.getMinId());
		assertEquals(last, db.getMaxId());
		db.close();
	}
}
