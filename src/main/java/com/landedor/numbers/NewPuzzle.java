/*
 * Holds a named puzzle grid and its solution grid as int matrices; the getters return the stored
 * arrays themselves, not copies.
 */
package com.landedor.numbers;

public class NewPuzzle {

    private String name;
    private int[][] puzzle;
    private int[][] solution;

    public NewPuzzle(String name, int[][] puzzle, int[][] solution) {
        this.name = name;
        this.puzzle = puzzle;
        this.solution = solution;
    }

    public String getName() {
        return name;
    }

    public int[][] getPuzzle() {
        return puzzle;
    }

    public int[][] getSolution() {
        return solution;
    }
}
