package com.landedor.usefulthings;

/**
 * Usefultings library resources
 */
public final class R {
	public static final class integer {
		public static final int briefCharLimit = 0x7f070000;
	}

	public static final class string {
		public static final int back = 0x7f06001e;
		public static final int equal = 0x7f06001f;
		public static final int exitDialogMessage = 0x7f060020;
		public static final int exitDialogTitle = 0x7f060021;
		public static final int level = 0x7f060022;
		public static final int levels = 0x7f060023;
		public static final int mainMenu = 0x7f060024;
		public static final int no = 0x7f060025;
		public static final int noMoreMoves = 0x7f060026;
		public static final int numbers = 0x7f060027;
		public static final int play = 0x7f060028;
		public static final int rateUsMsg = 0x7f060034;
		public static final int rateUsTitle = 0x7f060035;
		public static final int removeAds = 0x7f060029;
		public static final int shapes = 0x7f06002a;
		public static final int solution = 0x7f06002b;
		public static final int yes = 0x7f06002c;
                public static final int vk = 0x7f060042;
                public static final int facebook = 0x7f06003e;
                public static final int gplus = 0x7f06003f;
                public static final int askLater = 0x7f060033;

	}
}
