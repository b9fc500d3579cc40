/*
 * Checks BlockerGenerator two ways. The first test captures twenty runs of main and reads each
 * pair of printed lines as a 6×6 puzzle and its solution. Every solution label must fill a whole
 * rectangle that holds one clue equal to its area. The second test runs generateDominosaPuzzle on
 * fixed pattern sets. The solution's empty cells must match some quarter turn of a pattern, and
 * its dominoes must carry distinct number pairs.
 */
package com.landedor.numbers.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class BlockerGeneratorTest {

	/**
	 * Reads a grid printed as nested brackets: it strips the outer brackets, then splits rows on
	 * "], [" and cells on ", ", so "[[1, 2], [3, 4]]" gives {{1, 2}, {3, 4}}.
	 */
	private static int[][] parse(String line) {
		String[] rows = line.replaceAll("^\\[\\[|\\]\\]$", "").split("\\], \\[");
		int[][] grid = new int[rows.length][];
		for (int i = 0; i < rows.length; i++) {
			grid[i] = Arrays.stream(rows[i].split(", ")).mapToInt(Integer::parseInt).toArray();
		}
		return grid;
	}

	@Test
	public void mainPrintsA6x6PuzzleAndItsRectangles() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			for (int run = 0; run < 20; run++) {
				BlockerGenerator.main(new String[0]);
			}
		} finally {
			System.setOut(out);
		}
		String[] lines = bytes.toString().split("\\R");
		// Twenty runs leave exactly forty lines, so each call of main must print two lines, the
		// puzzle and then its solution.
		assertEquals(40, lines.length);
		for (int run = 0; run < 40; run += 2) {
			int[][] puzzle = parse(lines[run]), solution = parse(lines[run + 1]);
			assertEquals(6, puzzle.length);
			assertEquals(6, solution.length);
			for (int g = 1; g <= 36; g++) {
				int cells = 0, numbers = 0, area = 0, top = 6, left = 6, bottom = -1, right = -1;
				for (int r = 0; r < 6; r++) {
					assertEquals(6, solution[r].length);
					for (int c = 0; c < 6; c++) {
						assertTrue(solution[r][c] > 0);
						if (solution[r][c] == g) {
							cells++;
							top = Math.min(top, r);
							left = Math.min(left, c);
							bottom = Math.max(bottom, r);
							right = Math.max(right, c);
							if (puzzle[r][c] != 0) {
								numbers++;
								area = puzzle[r][c];
							}
						}
					}
				}
				if (cells > 0) {
					// A label whose cell count equals its bounding box's area fills that box; a
					// 2×3 region must count 6 cells.
					assertEquals(cells, (bottom - top + 1) * (right - left + 1));
					assertEquals(1, numbers);
					assertEquals(cells, area);
				}
			}
		}
	}

	@Test
	public void dominosaTilesATurnedPatternWithDistinctPairs() {
		for (int run = 0; run < 20; run++) {
			// every other run has pattern6x5_2 alone, which must be tileable by itself
			int[][][] patterns = run % 2 == 0 ? new int[][][] {BlockerGenerator.pattern4x5_1, BlockerGenerator.pattern6x6_3}
					: new int[][][] {BlockerGenerator.pattern6x5_2};
			BlockerGenerator generator = new BlockerGenerator(0, 0, patterns, false);
			generator.generateDominosaPuzzle(Arrays.asList(1, 2, 3, 4, 5));
			int[][] s = generator.solution, p = generator.puzzle;
			boolean matched = false;
			for (int[][] pattern : patterns) {
				for (int turn = 0; turn < 4; turn++) {
					// Turns the pattern a quarter clockwise and swaps its sides, so a 4×5 pattern
					// becomes 5×4; after four turns every orientation, the original included, has
					// been compared.
					int[][] turned = new int[pattern[0].length][pattern.length];
					for (int r = 0; r < turned.length; r++) {
						for (int c = 0; c < pattern.length; c++) {
							turned[r][c] = pattern[pattern.length - 1 - c][r];
						}
					}
					pattern = turned;
					boolean same = pattern.length == s.length && pattern[0].length == s[0].length;
					for (int r = 0; same && r < s.length; r++) {
						for (int c = 0; c < s[0].length; c++) {
							// A -1 in the pattern must be an empty 0 in the solution, and every
							// other cell must be filled.
							same &= (pattern[r][c] == -1) == (s[r][c] == 0);
						}
					}
					matched |= same;
				}
			}
			assertTrue(matched);
			// Dominoes are numbered 1..n: 2n cells, n joins of two neighbours, n different pairs.
			Set<String> pairs = new HashSet<String>();
			int n = 0, cells = 0, joins = 0;
			for (int r = 0; r < s.length; r++) {
				for (int c = 0; c < s[0].length; c++) {
					n = Math.max(n, s[r][c]);
					cells += s[r][c] > 0 ? 1 : 0;
					boolean right = c + 1 < s[0].length && s[r][c] != 0 && s[r][c + 1] == s[r][c];
					// Each domino is counted once, from its left or top cell, and q is its
					// partner's puzzle number.
					if (right || r + 1 < s.length && s[r][c] != 0 && s[r + 1][c] == s[r][c]) {
						int q = right ? p[r][c + 1] : p[r + 1][c];
						// The smaller number goes first, so 2 beside 5 and 5 beside 2 give one
						// key, and a repeated pair shrinks the set.
						pairs.add(Math.min(p[r][c], q) + "," + Math.max(p[r][c], q));
						joins++;
					}
				}
			}
			assertEquals(2 * n, cells);
			assertEquals(n, joins);
			assertEquals(n, pairs.size());
		}
	}
}
