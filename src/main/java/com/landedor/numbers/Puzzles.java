/*
 * Loads level puzzles and level counts from per-game JSON asset files, and generates new
 * Shikaku-style puzzles on demand. Game maps each game to its asset file, saved-progress Dao key,
 * background ids and the game screen class to build. The safe methods open the asset, call a
 * private reader and turn any exception into a log entry and null or 0. Raw file text is cached
 * per game in jsonStringMap, and each read reparses it into the shared puzzles field.
 */
package com.landedor.numbers;

import android.util.Log;

import com.landedor.numbers.game.AbstractGameScreen;
import com.landedor.numbers.game.dominosa.DominosaGameScreen;
import com.landedor.numbers.game.kuromasu.KuromasuGameScreen;
import com.landedor.numbers.game.shikaku.ShikakuGameScreen;
import com.landedor.numbers.generator.BlockerGenerator;
import com.landedor.usefulthings.AbstractScreen;
import com.landedor.usefulthings.util.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility used to load puzzles from assets.
 *
 */
public final class Puzzles {

    private static final String TAG = Puzzles.class.getSimpleName();
    /**
     * Replaced by each read with the array just parsed, so it holds whichever game was read last.
     */
    protected static JSONArray puzzles;
    /**
     * Only readFromJSON stores into this map; readFromJSONSize reads from it when present but
     * never adds to it.
     */
    protected static Map<Game, String> jsonStringMap = new HashMap<Game, String>();

    /**
     * Types of games list.
     */
    public enum Game {
        /**
         * Arguments are file name, Dao key, levels background and game background, in that order.
         */
        SHIKAKU     ("puzzles/shikaku-puzzles.json",    "BLOCKER_LEVEL", "MenuLevelsNumbers", "bg"),
        DOMINOSA    ("puzzles/dominosa-puzzles.json",   "DOMINOSA_LEVEL", "MenuLevelsDominosa", "MenuLevelsDominosa"),
        KUROMASU    ("puzzles/kuromasu-puzzles.json",   "KUROMASU_LEVEL", "bg", "bg");

        private String fileName;
        private String daoId;
        private String levelsBackId;
        private String gameBackId;

        public String getSavedLevelDaoId() {
            return daoId;
        }

        private Game(String fileName, String daoId, String levelsBackId, String gameBackId) {
            this.fileName = fileName;
            this.daoId = daoId;
            this.levelsBackId = levelsBackId;
            this.gameBackId = gameBackId;
        }

        public String getLevelsBackId() {
            return levelsBackId;
        }

        public String getGameBackId() {
            return gameBackId;
        }

        /**
         * Each of the three constants has a case, so the null at the end is reached only for a
         * constant the switch lacks.
         */
        public AbstractGameScreen createGameScreen(GameActivity pContext, AbstractScreen pPrevScreen, int level) {
            switch (this) {
                case SHIKAKU:
                    return new ShikakuGameScreen(pContext, pPrevScreen, level);
                case DOMINOSA:
                    return new DominosaGameScreen(pContext, pPrevScreen, level);
                case KUROMASU:
                    return new KuromasuGameScreen(pContext, pPrevScreen, level);
            }
            return null;
        }

        /**
         * Only Shikaku uses the level name and supplied puzzle; Dominosa and Kuromasu receive just
         * the level, as in the other overload.
         */
        public AbstractGameScreen createGameScreen(GameActivity pContext, AbstractScreen pPrevScreen, Integer level, String levelName, NewPuzzle pPuzzle) {
            switch (this) {
                case SHIKAKU:
                    return new ShikakuGameScreen(pContext, pPrevScreen, level, levelName, pPuzzle);
                case DOMINOSA:
                    return new DominosaGameScreen(pContext, pPrevScreen, level);
                case KUROMASU:
                    return new KuromasuGameScreen(pContext, pPrevScreen, level);
            }
            return null;
        }
    }

    /**
     * The name puts the generator's cols before rows, so 5 columns and 6 rows give "5x6".
     */
    public static NewPuzzle generateBlocker(int rows, int cols) {
        BlockerGenerator generator = new BlockerGenerator(rows, cols, null, false);
        generator.generateBlockerPuzzle();
        String name = generator.cols+"x"+generator.rows;
        return new NewPuzzle(name, generator.puzzle, generator.solution);
    }

    /**
     * Grid size comes from the row count and the first row's length, e.g. [[1,0],[0,2],[3,0]]
     * gives 3 by 2. An index past the array end throws JSONException. A row shorter than the first
     * throws, while extra entries in a longer row are ignored. Without a "solution" key the
     * solution stays all zeros, and a missing "name" gives an empty name.
     */
    private static NewPuzzle readFromJSON(Game game, InputStream is, int indexOfPuzzle) throws JSONException, IOException {
        String jsonCachedString;
        if (jsonStringMap.containsKey(game)) {
            jsonCachedString = jsonStringMap.get(game);
        } else {
            jsonCachedString = FileUtils.read(is);
        }
        // Runs on every call, so the text read from the stream is cached for the next lookup of
        // this game.
        jsonStringMap.put(game, jsonCachedString);
        puzzles = new JSONArray(jsonCachedString);
        int[] size = new int[2];
        JSONObject puzzleJSON = (JSONObject) puzzles.get(indexOfPuzzle);
        JSONArray puzzleIgnoreEverythingExceptInts = puzzleJSON.getJSONArray("puzzle");
        JSONArray solutionIgnoreEverythingExceptInts = puzzleJSON.optJSONArray("solution");
        String name = puzzleJSON.optString("name", "");
        size[0] = puzzleIgnoreEverythingExceptInts.length();
        size[1] = puzzleIgnoreEverythingExceptInts.getJSONArray(0).length();
        int[][] puzzle = new int[size[0]][size[1]];
        int[][] solution = new int[size[0]][size[1]];
        for (int i = 0; i < size[0]; i++) {
            for (int j = 0; j < size[1]; j++) {
                puzzle[i][j] = puzzleIgnoreEverythingExceptInts.getJSONArray(i).getInt(j);
                if (solutionIgnoreEverythingExceptInts != null) {
                    solution[i][j] = solutionIgnoreEverythingExceptInts.getJSONArray(i).getInt(j);
                }
            }
        }
        return new NewPuzzle(name, puzzle, solution);
    }

    private static int readFromJSONSize(InputStream is, Game game) throws JSONException, IOException {
        String jsonCachedString;
        if (jsonStringMap.containsKey(game)) {
            jsonCachedString = jsonStringMap.get(game);
        } else {
            jsonCachedString = FileUtils.read(is);
        }
        // Parses the whole file only to count its entries; the result is the number of levels
        // LevelsScreen offers.
        puzzles = new JSONArray(jsonCachedString);
        return puzzles.length();
    }

    public static NewPuzzle safeReadNumberPuzzleFromJSON(Game game, int puzzleIndex) {
        // Try-with-resources closes the asset stream whether the read succeeds or throws.
        try (InputStream is = GameActivity.get().getAssets().open(game.fileName)) {
            return readFromJSON(game, is, puzzleIndex);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            // Any failure, including a bad index or malformed JSON, ends here as null after
            // logging.
            return null;
        }
    }

    public static int safeReadSizeFromJSON(Game game) {
        try (InputStream is = GameActivity.get().getAssets().open(game.fileName)) {
            return readFromJSONSize(is, game);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            // A failed read reports 0 levels, which leaves LevelsScreen with no pages.
            return 0;
        }
    }
}
