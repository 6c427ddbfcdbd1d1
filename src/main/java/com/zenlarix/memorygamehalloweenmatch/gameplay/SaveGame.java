/*
 * Saves the memory-card board and its counters to the private preferences file "saveCARD1", and
 * rebuilds them from it. SaveGame flattens the CellTable grid row by row into one string with one
 * character per cell, and stores it next to the level indices, board size and counters. LoadGame
 * reads the same keys back and walks the string in the same row-major order, so both loops must
 * keep the same bounds and order.
 */
package com.zenlarix.memorygamehalloweenmatch.gameplay;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenlarix.memorygamehalloweenmatch.MainActivity;
import com.zenlarix.memorygamehalloweenmatch.SCR;
import com.zenlarix.memorygamehalloweenmatch.T;

public class SaveGame {
	public boolean saved;

	public void SaveGame() {
		SharedPreferences settings = MainActivity.activity
				.getSharedPreferences("saveCARD1", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		// one character per cell: 'a' for a slot marked -1, otherwise the card index
		String gameIndex = "";
		for (int i = 0; i < T.GAME_ROW; i++)
			for (int j = 0; j < T.GAME_COL; j++)
				if (CellTable.CARD_SLIP_INDEX[i][j] == -1)
					gameIndex += 'a';
				else
					gameIndex += CellTable.CARDINDEX[i][j];
		// Example: row 0 holds indices 3 and 1, and row 1 has its first slot marked -1 and index 0
		// after it; this gives "31a0".
		editor.putString("GAME_INDEX", gameIndex);
		editor.putInt("GAME_I1", T.GAME_I1);
		editor.putInt("GAME_I2", T.GAME_I2);
		editor.putInt("GAME_ROW", T.GAME_ROW);
		editor.putInt("GAME_COL", T.GAME_COL);
		editor.putInt("GAME_FAIL", GameStatus.FAIL);
		editor.putInt("GAME_DONE", CellTable.COUNT_DONE);
		editor.putInt("GAME_NUMHINT", GameStatus.NUMHINT);
		// commit writes synchronously, so the values are stored by the time the method returns.
		editor.commit();
	}

	public boolean LoadGame() {
		T.IS_BUSY = true;
		T.GAME_COL = 4;
		T.GAME_ROW = 4;
		SharedPreferences settings = MainActivity.activity
				.getSharedPreferences("saveCARD1", Context.MODE_PRIVATE);
		T.GAME_I1 = settings.getInt("GAME_I1", 0);
		T.GAME_I2 = settings.getInt("GAME_I2", 0);
		T.GAME_ROW = settings.getInt("GAME_ROW", 0);
		T.GAME_COL = settings.getInt("GAME_COL", 0);
		// The table is sized from the saved dimensions. With nothing saved, the defaults of 0 make
		// it 0 by 0.
		CellTable.CARDINDEX =new int[T.GAME_ROW][T.GAME_COL];
		String gameIndex = settings.getString("GAME_INDEX", null);
		if (gameIndex != null) {
			int k = 0;
			// G.NewGame runs before the counters below are read, so the saved FAIL, COUNT_DONE and
			// NUMHINT are the values left in place afterwards.
			G.NewGame(T.GAME_I1, T.GAME_I2);
			GameStatus.FAIL = settings.getInt("GAME_FAIL", 0);
			CellTable.COUNT_DONE = settings.getInt("GAME_DONE", 0);
			GameStatus.NUMHINT = settings.getInt("GAME_NUMHINT", 3);
			// The hint button takes the bitmap indexed by the remaining hint count, so NUMHINT
			// must be a valid index into BUTTON_BIT.
			GameStatus.BUTTON.bitmap = GameStatus.BUTTON_BIT.bitmap[GameStatus.NUMHINT];

			for (int i = 0; i < T.GAME_ROW; i++)
				for (int j = 0; j < T.GAME_COL; j++) {
					// An 'a' cell only marks its slot -1 and keeps the new array's 0 in CARDINDEX.
					// Any other cell parses one digit and leaves CARD_SLIP_INDEX untouched.
					if (gameIndex.charAt(k) == 'a')
						CellTable.CARD_SLIP_INDEX[i][j] = -1;
					else
						CellTable.CARDINDEX[i][j] = Integer.parseInt(""
								+ gameIndex.charAt(k));
					k++;
				}
			T.SCREEN = SCR.GAME;
			T.IS_BUSY = false;
			return true;
		} else {
			T.IS_BUSY = false;
			T.TOAST("You wasn't save any game");
			return false;
		}
	}
}
