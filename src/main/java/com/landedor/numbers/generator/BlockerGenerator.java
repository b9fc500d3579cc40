/*
 * Builds random grid puzzles by scanning cells in row-major order and making each still-unclaimed
 * cell the top-left corner of a new group. The blocker game uses rectangles and the dominosa game
 * uses two-cell dominoes. puzzle receives the clues a player sees and solution receives a group
 * number per cell, with 0 meaning unclaimed; clear() replaces both. The dominosa path first picks
 * and rotates a pattern whose -1 cells are holes, which resizes rows and cols, then draws unique
 * number pairs from a shuffled stack. Either generator restarts from scratch by recursion when a
 * result breaks its rule.
 */
package com.landedor.numbers.generator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.Stack;

import org.json.JSONException;

public class BlockerGenerator {

    /**
     * Clue grid. For blocker, each group's area is written at one random cell inside it; for
     * dominosa, each domino's two numbers are written.
     */
    public int[][] puzzle;
    /**
     * Group number of each cell, counting from 1; 0 marks a cell no group has claimed yet, which
     * the free-cell counters rely on.
     */
    public int[][] solution;
    /**
     * The dominosa generator overwrites these with the chosen pattern's size after rotation.
     */
    public int rows;
    public int cols;
    /**
     * Shuffled unordered number pairs, one popped per placed domino.
     */
    private Stack<Pair> numberPairsStack;
    /**
     * Candidate dominosa layouts where -1 is a hole and 0 is playable; may be null when only
     * blocker puzzles are made.
     */
    private int[][][] patternsWithNDigits;
    /**
     * Active layout after rotation; null keeps every cell playable through getValueOfPattern.
     */
    private int[][] pattern;
    /**
     * When false, a blocker puzzle with any one-cell group is thrown away and regenerated.
     */
    private boolean isOnesAllowed;
    private Random random;

    public static enum Game {
        BLOCKER("number-puzzles-"),
        DOMINOSA("dominosa-puzzles-");
        private String filePrefix;
        Game(String filePrefix) {
            this.filePrefix = filePrefix;
        }
    }
    
    public static int[][] pattern4x5_1 = {
        {0,0,0,0},
        {0,0,0,0},
        {0,0,0,0},
        {0,0,0,0},
        {0,0,0,0}
    };
    public static int[][] pattern6x5_2 = {
        {-1,-1,0,0,-1,-1},
        {0,0,0,0,0,0},
        {0,0,0,0,0,-1},
        {0,0,0,0,0,0},
        {-1,0,0,0,-1,-1}
    };
    public static int[][] pattern6x6_3 = {
        {-1,-1,-1,0,0,-1,-1,-1},
        {-1,-1,-1,0,0,-1,-1,-1},
        {-1,-1,-1,0,0,-1,-1,-1},
        {0,0,0,0,0,0,0,0},
        {0,0, 0,0,0,0,0,0},
        {-1,-1,-1,0,0,-1,-1,-1},
        {-1,-1,-1,0,0,-1,-1,-1},
        {-1,-1,-1,0,0,-1,-1,-1},
    };
    
    public static void main(String[] args) throws JSONException, IOException {
        BlockerGenerator blockerGenerator = new BlockerGenerator(6, 6, null, false);
        blockerGenerator.generateBlockerPuzzle();
        System.out.println(Arrays.deepToString(blockerGenerator.puzzle));
        System.out.println(Arrays.deepToString(blockerGenerator.solution));
    }

    @SuppressWarnings("unused")
    private static void difficultyLogging() {
        // Worked value: for i = 25, 25/10 = 2 by integer division, halved to 1.0, plus 5/3 ≈ 1.67,
        // so v = (int)6.67 = 6.
        int k=10;
        for(int i=0; i<100; i++) {
            int v = (int)(4+i/k/2.f + i%k/3.f);
            System.out.println("i = "+i+", v = " + v);
        }
    }
    
    public BlockerGenerator(int rows, int cols, int[][][] patternsWithNDigits, boolean onesAllowed) {
        this.rows = rows;
        this.cols = cols;
        this.patternsWithNDigits = patternsWithNDigits;
        pattern = null;
        isOnesAllowed = onesAllowed;
        // Allocates zeroed grids so every cell starts unclaimed.
        clear();
        random = new Random(System.nanoTime());
    }

    private void clear() {
        puzzle = new int[rows][cols];
        solution = new int[rows][cols];
    }

    public boolean generateBlockerPuzzle() {
        random.setSeed(System.nanoTime());
        List<Integer> values = new ArrayList<>();
        int groupNumber = 1;
        for (int i=0; i<rows; i++) {
            for (int j=0; j<cols; j++) {
                // Cells already covered by an earlier rectangle are skipped, so each cell is a
                // group's top-left corner at most once.
                if (solution[i][j] != 0) continue;
                // Any earlier rectangle reaching a lower row also covers this row, so columns free
                // here are free in every row below, which is why height is never checked against
                // solution.
                int freeRightCells = calcFreeRightCells(i, j);              
                final int maxVal = 999;
                int value = maxVal;
                int width = 0;
                int height = 0;
                // Redraws until the area is at most 1.2 times the longer side; for a 6x6 grid the
                // limit is 7.2, so areas up to 7 pass.
                while(value > Math.max(rows, cols)*1.2) {
                    if (freeRightCells==1) {
                        width = 1;
                    } else {
                        width = random.nextInt(freeRightCells)+1;
                    }
                    // A one-column rectangle is made at least two rows tall unless i is the last
                    // row, and wider ones have area of at least 2, so area 1 only arises as a
                    // single cell in the last row.
                    if (width==1 && rows - i != 1) {
                        height = random.nextInt(rows-i-1)+2;
                    } else {
                        height = random.nextInt(rows-i)+1;
                    }
                    value = height*width;
                }
                values.add(value);
                // The clue lands at a random cell inside the rectangle, not necessarily its
                // corner.
                int x = i + random.nextInt(height);
                int y = j + random.nextInt(width);
                puzzle[x][y] = value;
                for(int iF = i; iF<i+height; iF++)     
                    for(int jF = j; jF<j+width; jF++)
                        solution[iF][jF] = groupNumber;
                groupNumber += 1;
            }
        }
        
        // groups of size 1 are allowed only when asked for; otherwise start over
        if (!isOnesAllowed && values.contains(1)) {
            clear();
            // The restart reseeds and redraws every group.
            return generateBlockerPuzzle();
        }
        return false;
    }
    
    public boolean generateDominosaPuzzle(List<Integer> numbers) {
        random.setSeed(System.nanoTime());
        // Must run first: it sets pattern, rows and cols and sizes the cleared grids to the
        // pattern.
        selectRandomPattern();
        // A fresh stack on each attempt, so no two dominoes on one board share a pair.
        numberPairsStack = getAllPairs(numbers);
        int groupNumber = 1;
        for (int i=0; i<rows; i++) {
            for (int j=0; j<cols; j++) {
                // Holes are never covered; filled cells were claimed as the second cell of an
                // earlier domino.
                if (solution[i][j] != 0 || pattern[i][j] == -1) continue;
                int freeRightCells = calcFreeRightCells(i, j);
                int freeDownCells = calcFreeDownCells(i, j);
                
                Direction dir;
                // With fewer than two free cells to the right the domino must go down, with fewer
                // than two below it must go right, and otherwise the direction is random.
                if (freeRightCells < 2) {
                    dir = Direction.DOWN;
                } else if (freeDownCells < 2) {
                    dir = Direction.RIGHT;
                } else {
                    dir = Direction.values()[random.nextInt(2)];
                }
                Pair uniqueNumberPair = numberPairsStack.pop();
                // When both counts are below 2, going down may leave the grid or hit a hole; the
                // whole attempt is then discarded and rebuilt with a new pattern and new pairs.
                if (i+dir.rowAddendum >= rows
                        || j+dir.colAddendum >= cols
                        || pattern[i+dir.rowAddendum][j+dir.colAddendum] == -1) {
                    clear();
                    return generateDominosaPuzzle(numbers);
                }
                puzzle[i][j] = uniqueNumberPair.x;
                puzzle[i + dir.rowAddendum][j + dir.colAddendum] = uniqueNumberPair.y;
                // The bounds cover exactly two cells: rows i to i+1 for DOWN, or columns j to j+1
                // for RIGHT.
                for(int iF = i; iF<i+1+dir.rowAddendum; iF++)     
                    for(int jF = j; jF<j+1+dir.colAddendum; jF++)
                        solution[iF][jF] = groupNumber;
                groupNumber += 1;
            }
        }

        return false;
    }

    private void selectRandomPattern() {
        pattern = patternsWithNDigits[random.nextInt(patternsWithNDigits.length)];
        // Zero to three quarter turns give each of the four orientations equal odds.
        int patternRotatesCount = random.nextInt(4);
        while (patternRotatesCount > 0) {
            pattern = rotateMatrix(pattern);
            patternRotatesCount--;
        }
        // For example, a 5-row by 6-column pattern turned once becomes 6 rows by 5 columns.
        rows = pattern.length;
        cols = pattern[0].length;
        clear();
    }

    private int[][] rotateMatrix(int[][] matrix) {
        // Quarter turn clockwise: result cell (x, y) takes source row length-1-y, column x, so the
        // source's bottom-left corner becomes the top-left.
        int[][] rotateM = new int[matrix[0].length][matrix.length];
        for (int x = 0; x < matrix[0].length; x++) {
            for (int y = 0; y < matrix.length; y++) {
                rotateM[x][y] = matrix[matrix.length-y-1][x];
            }
        }
        return rotateM;
    }
    
    public static enum Direction{
        DOWN(1, 0, 0), 
        RIGHT(0, 1, 2);
        /**
         * Offsets from a domino's first cell to its second.
         */
        int rowAddendum, colAddendum;
        int opposite;
        Direction(int rowAddendum, int colAddendum, int opposite){
            this.rowAddendum = rowAddendum;
            this.colAddendum = colAddendum;
            this.opposite = opposite;
        }
        Direction opposite() {
            return Direction.values()[opposite];
        }
    }
    
    /**
     * Counts consecutive in-bounds, unclaimed, playable cells rightwards from (row, col), stopping
     * at the first failure, so it returns 0 if the start cell fails.
     */
    private int calcFreeRightCells(int row, int col) {
        int counter = 0;
        for (int currentCol = col; 
                isNotOutOfBounds(row, currentCol) 
                && solution[row][currentCol] == 0
                && getValueOfPattern(row, currentCol) == 0; 
                currentCol++) {
            counter++;
        }
        return counter;
    }

    private int getValueOfPattern(int row, int col) {
        // Without a pattern every cell reads as playable.
        return pattern == null ? 0 : pattern[row][col];
    }

    /**
     * Same count as calcFreeRightCells, but walking down the column.
     */
    private int calcFreeDownCells(int row, int col) {
        int counter = 0;
        for (int currentRow = row; 
                isNotOutOfBounds(currentRow, col) 
                && solution[currentRow][col] == 0
                && getValueOfPattern(currentRow, col) == 0; 
                currentRow++) {
            counter++;
        }
        return counter;
    }

    private boolean isNotOutOfBounds(int currentRow, int currentColumn) {
        return currentColumn < cols
             && currentRow < rows
             && currentColumn >= 0
             && currentRow >= 0;
    }
    
    /**
     * Sum of character codes modulo n, so strings with the same characters in any order hash
     * alike; with n = 3 the result is 0, 1 or 2.
     */
    int hashOf(String s, int n) {
        char[] ch = s.toCharArray();
        int sum = 0;
        for (int i = 0; i < s.length(); i++)
            sum += ch[i];
        sum = sum % n;
        return sum;
    }
    
    /**
     * Builds every unordered pair, including a number with itself, keeping the first ordering met.
     * For example, [1, 2, 3] yields (1,1), (1,2), (1,3), (2,2), (2,3), (3,3), and repeated values
     * add nothing. Shuffling makes pop return a random pair.
     */
    public Stack<Pair> getAllPairs(List<Integer> numbers) {
        Stack<Pair> pairs = new Stack<>();
        Set<String> foundUniquely = new HashSet<>();
        int total = numbers.size();
        for(int i=0; i<total; i++) {
            int x = numbers.get(i);
            for(int j=0; j<total; j++) {
                int y =  numbers.get(j);
                Pair pair = new Pair(x, y);
                if(!foundUniquely.contains(createUniqueTwoValuesString(x, y))) {
                    pairs.add(pair);
                    foundUniquely.add(createUniqueTwoValuesString(x, y));
                }
            }
        }
        Collections.shuffle(pairs);
        return pairs;
    }
    
    /**
     * The same key for (x, y) and (y, x); both (3, 1) and (1, 3) give "1,3".
     */
    private String createUniqueTwoValuesString(int x, int y) {
        return Math.min(x, y)+","+Math.max(x, y);
    }

    /**
     * Inner class, so it reaches hashOf and createUniqueTwoValuesString of its enclosing
     * generator.
     */
    public class Pair {
        
        public Pair(int x, int y) {
            this.x = x;
            this.y = y;
        }
        
        public int x;
        public int y;
        
        @Override
        public String toString() {
            return "[ " + x + ", " + y + "]";
        }
        
        @Override
        public int hashCode() {
            // Built from the order-free key, so a pair and its swap get the same hash.
            return hashOf(createUniqueTwoValuesString(x, y), 3);
        }
    }

}
