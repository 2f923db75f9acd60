/*
 * Wraps one long keyCode in a value type whose equality, hash and text depend only on that long.
 * It also defines long key constants built by KeyConverter.fromNativeKeyCode, which shifts a
 * native code into the upper 32 bits and leaves the lower 32 bits zero. The constants stay raw
 * longs rather than Key objects. Compare them with isEqual, or wrap one with new Key(...) before
 * relying on equals or hashCode.
 */
package app.input;

import kotlin.jvm.JvmInline;

import org.jetbrains.annotations.NotNull;

@JvmInline
public final class Key {
   /**
    * Stored exactly as passed. The constructor does no shifting, so new Key(4) holds 4 and is not
    * equal to new Key(Key.Back), which holds 4L << 32 = 17179869184.
    */
   public final long keyCode;
   /**
    * Declared as an int, unlike the long key constants. Widened to long it is 0, the same value
    * fromNativeKeyCode(0) returns, since 0 shifted by 32 is still 0.
    */
   public static final int Unspecified;

   /**
    * Each constant is a packed long, not a Key instance: the native code << 32 with a zero low
    * half, so constant >>> 32 gives the native code back. As static finals without initializers,
    * each must be assigned exactly once in the static block or the class will not compile.
    */
   public static final long Back;
   public static final long DirectionUp;
   public static final long DirectionDown;
   public static final long DirectionLeft;
   public static final long DirectionRight;
   public static final long DirectionCenter;
   public static final long Tab;
   public static final long Enter;
   public static final long Escape;
   public static final long PageUp;
   public static final long PageDown;
   public static final long NumPadEnter;

   // Every known native key code is converted; only some of the results are kept
   static {
      // Assigned before any conversion, because fromNativeKeyCode reads Key.Unspecified while
      // this initializer is still running.
      Unspecified = 0;
      // Each call's result depends only on its argument, so the order of these calls, which is not
      // numeric, changes no stored constant.
      KeyConverter.fromNativeKeyCode(0);
      KeyConverter.fromNativeKeyCode(1);
      KeyConverter.fromNativeKeyCode(2);
      KeyConverter.fromNativeKeyCode(3);
      // 4L << 32 = 17179869184.
      Back = KeyConverter.fromNativeKeyCode(4);
      KeyConverter.fromNativeKeyCode(259);
      KeyConverter.fromNativeKeyCode(260);
      KeyConverter.fromNativeKeyCode(261);
      KeyConverter.fromNativeKeyCode(262);
      KeyConverter.fromNativeKeyCode(263);
      KeyConverter.fromNativeKeyCode(280);
      KeyConverter.fromNativeKeyCode(281);
      KeyConverter.fromNativeKeyCode(282);
      KeyConverter.fromNativeKeyCode(283);
      KeyConverter.fromNativeKeyCode(5);
      KeyConverter.fromNativeKeyCode(6);
      // Codes 19 to 23 give Up = 19L << 32 = 81604378624, then Down 85899345920, Left 90194313216,
      // Right 94489280512 and Center 98784247808. Consecutive codes differ by 2^32 = 4294967296.
      DirectionUp = KeyConverter.fromNativeKeyCode(19);
      DirectionDown = KeyConverter.fromNativeKeyCode(20);
      DirectionLeft = KeyConverter.fromNativeKeyCode(21);
      DirectionRight = KeyConverter.fromNativeKeyCode(22);
      DirectionCenter = KeyConverter.fromNativeKeyCode(23);
      KeyConverter.fromNativeKeyCode(268);
      KeyConverter.fromNativeKeyCode(269);
      KeyConverter.fromNativeKeyCode(270);
      KeyConverter.fromNativeKeyCode(271);
      KeyConverter.fromNativeKeyCode(24);
      KeyConverter.fromNativeKeyCode(25);
      KeyConverter.fromNativeKeyCode(26);
      KeyConverter.fromNativeKeyCode(27);
      KeyConverter.fromNativeKeyCode(28);
      KeyConverter.fromNativeKeyCode(7);
      KeyConverter.fromNativeKeyCode(8);
      KeyConverter.fromNativeKeyCode(9);
      KeyConverter.fromNativeKeyCode(10);
      KeyConverter.fromNativeKeyCode(11);
      KeyConverter.fromNativeKeyCode(12);
      KeyConverter.fromNativeKeyCode(13);
      KeyConverter.fromNativeKeyCode(14);
      KeyConverter.fromNativeKeyCode(15);
      KeyConverter.fromNativeKeyCode(16);
      KeyConverter.fromNativeKeyCode(81);
      KeyConverter.fromNativeKeyCode(69);
      KeyConverter.fromNativeKeyCode(17);
      KeyConverter.fromNativeKeyCode(70);
      KeyConverter.fromNativeKeyCode(18);
      KeyConverter.fromNativeKeyCode(29);
      KeyConverter.fromNativeKeyCode(30);
      KeyConverter.fromNativeKeyCode(31);
      KeyConverter.fromNativeKeyCode(32);
      KeyConverter.fromNativeKeyCode(33);
      KeyConverter.fromNativeKeyCode(34);
      KeyConverter.fromNativeKeyCode(35);
      KeyConverter.fromNativeKeyCode(36);
      KeyConverter.fromNativeKeyCode(37);
      KeyConverter.fromNativeKeyCode(38);
      KeyConverter.fromNativeKeyCode(39);
      KeyConverter.fromNativeKeyCode(40);
      KeyConverter.fromNativeKeyCode(41);
      KeyConverter.fromNativeKeyCode(42);
      KeyConverter.fromNativeKeyCode(43);
      KeyConverter.fromNativeKeyCode(44);
      KeyConverter.fromNativeKeyCode(45);
      KeyConverter.fromNativeKeyCode(46);
      KeyConverter.fromNativeKeyCode(47);
      KeyConverter.fromNativeKeyCode(48);
      KeyConverter.fromNativeKeyCode(49);
      KeyConverter.fromNativeKeyCode(50);
      KeyConverter.fromNativeKeyCode(51);
      KeyConverter.fromNativeKeyCode(52);
      KeyConverter.fromNativeKeyCode(53);
      KeyConverter.fromNativeKeyCode(54);
      KeyConverter.fromNativeKeyCode(55);
      KeyConverter.fromNativeKeyCode(56);
      KeyConverter.fromNativeKeyCode(57);
      KeyConverter.fromNativeKeyCode(58);
      KeyConverter.fromNativeKeyCode(59);
      KeyConverter.fromNativeKeyCode(60);
      // 61L << 32 = 261993005056.
      Tab = KeyConverter.fromNativeKeyCode(61);
      KeyConverter.fromNativeKeyCode(62);
      KeyConverter.fromNativeKeyCode(63);
      KeyConverter.fromNativeKeyCode(64);
      KeyConverter.fromNativeKeyCode(65);
      // 66L << 32 = 283467841536. This differs from NumPadEnter, so code that wants either enter
      // key must compare against both constants.
      Enter = KeyConverter.fromNativeKeyCode(66);
      KeyConverter.fromNativeKeyCode(67);
      KeyConverter.fromNativeKeyCode(112);
      // Code 111 is converted after 112, which has no effect on the result: 111L << 32 =
      // 476741369856.
      Escape = KeyConverter.fromNativeKeyCode(111);
      KeyConverter.fromNativeKeyCode(113);
      KeyConverter.fromNativeKeyCode(114);
      KeyConverter.fromNativeKeyCode(115);
      KeyConverter.fromNativeKeyCode(116);
      KeyConverter.fromNativeKeyCode(117);
      KeyConverter.fromNativeKeyCode(118);
      KeyConverter.fromNativeKeyCode(119);
      KeyConverter.fromNativeKeyCode(120);
      KeyConverter.fromNativeKeyCode(121);
      KeyConverter.fromNativeKeyCode(122);
      KeyConverter.fromNativeKeyCode(123);
      KeyConverter.fromNativeKeyCode(124);
      KeyConverter.fromNativeKeyCode(277);
      KeyConverter.fromNativeKeyCode(278);
      KeyConverter.fromNativeKeyCode(279);
      KeyConverter.fromNativeKeyCode(68);
      KeyConverter.fromNativeKeyCode(71);
      KeyConverter.fromNativeKeyCode(72);
      KeyConverter.fromNativeKeyCode(76);
      KeyConverter.fromNativeKeyCode(73);
      KeyConverter.fromNativeKeyCode(74);
      KeyConverter.fromNativeKeyCode(75);
      KeyConverter.fromNativeKeyCode(77);
      KeyConverter.fromNativeKeyCode(78);
      KeyConverter.fromNativeKeyCode(79);
      KeyConverter.fromNativeKeyCode(80);
      KeyConverter.fromNativeKeyCode(82);
      KeyConverter.fromNativeKeyCode(83);
      KeyConverter.fromNativeKeyCode(84);
      // PageUp and PageDown use adjacent codes 92 and 93, giving 395136991232 and 399431958528,
      // exactly 2^32 apart.
      PageUp = KeyConverter.fromNativeKeyCode(92);
      PageDown = KeyConverter.fromNativeKeyCode(93);
      KeyConverter.fromNativeKeyCode(94);
      KeyConverter.fromNativeKeyCode(95);
      KeyConverter.fromNativeKeyCode(96);
      KeyConverter.fromNativeKeyCode(97);
      KeyConverter.fromNativeKeyCode(98);
      KeyConverter.fromNativeKeyCode(99);
      KeyConverter.fromNativeKeyCode(100);
      KeyConverter.fromNativeKeyCode(101);
      KeyConverter.fromNativeKeyCode(102);
      KeyConverter.fromNativeKeyCode(103);
      KeyConverter.fromNativeKeyCode(104);
      KeyConverter.fromNativeKeyCode(105);
      KeyConverter.fromNativeKeyCode(106);
      KeyConverter.fromNativeKeyCode(107);
      KeyConverter.fromNativeKeyCode(108);
      KeyConverter.fromNativeKeyCode(109);
      KeyConverter.fromNativeKeyCode(110);
      KeyConverter.fromNativeKeyCode(188);
      KeyConverter.fromNativeKeyCode(189);
      KeyConverter.fromNativeKeyCode(190);
      KeyConverter.fromNativeKeyCode(191);
      KeyConverter.fromNativeKeyCode(192);
      KeyConverter.fromNativeKeyCode(193);
      KeyConverter.fromNativeKeyCode(194);
      KeyConverter.fromNativeKeyCode(195);
      KeyConverter.fromNativeKeyCode(196);
      KeyConverter.fromNativeKeyCode(197);
      KeyConverter.fromNativeKeyCode(198);
      KeyConverter.fromNativeKeyCode(199);
      KeyConverter.fromNativeKeyCode(200);
      KeyConverter.fromNativeKeyCode(201);
      KeyConverter.fromNativeKeyCode(202);
      KeyConverter.fromNativeKeyCode(203);
      KeyConverter.fromNativeKeyCode(125);
      KeyConverter.fromNativeKeyCode(131);
      KeyConverter.fromNativeKeyCode(132);
      KeyConverter.fromNativeKeyCode(133);
      KeyConverter.fromNativeKeyCode(134);
      KeyConverter.fromNativeKeyCode(135);
      KeyConverter.fromNativeKeyCode(136);
      KeyConverter.fromNativeKeyCode(137);
      KeyConverter.fromNativeKeyCode(138);
      KeyConverter.fromNativeKeyCode(139);
      KeyConverter.fromNativeKeyCode(140);
      KeyConverter.fromNativeKeyCode(141);
      KeyConverter.fromNativeKeyCode(142);
      KeyConverter.fromNativeKeyCode(143);
      KeyConverter.fromNativeKeyCode(144);
      KeyConverter.fromNativeKeyCode(145);
      KeyConverter.fromNativeKeyCode(146);
      KeyConverter.fromNativeKeyCode(147);
      KeyConverter.fromNativeKeyCode(148);
      KeyConverter.fromNativeKeyCode(149);
      KeyConverter.fromNativeKeyCode(150);
      KeyConverter.fromNativeKeyCode(151);
      KeyConverter.fromNativeKeyCode(152);
      KeyConverter.fromNativeKeyCode(153);
      KeyConverter.fromNativeKeyCode(154);
      KeyConverter.fromNativeKeyCode(155);
      KeyConverter.fromNativeKeyCode(156);
      KeyConverter.fromNativeKeyCode(157);
      KeyConverter.fromNativeKeyCode(158);
      KeyConverter.fromNativeKeyCode(159);
      // 160L << 32 = 687194767360.
      NumPadEnter = KeyConverter.fromNativeKeyCode(160);
      KeyConverter.fromNativeKeyCode(161);
      KeyConverter.fromNativeKeyCode(162);
      KeyConverter.fromNativeKeyCode(163);
      KeyConverter.fromNativeKeyCode(126);
      KeyConverter.fromNativeKeyCode(127);
      KeyConverter.fromNativeKeyCode(85);
      KeyConverter.fromNativeKeyCode(86);
      KeyConverter.fromNativeKeyCode(130);
      KeyConverter.fromNativeKeyCode(87);
      KeyConverter.fromNativeKeyCode(88);
      KeyConverter.fromNativeKeyCode(89);
      KeyConverter.fromNativeKeyCode(90);
      KeyConverter.fromNativeKeyCode(128);
      KeyConverter.fromNativeKeyCode(222);
      KeyConverter.fromNativeKeyCode(129);
      KeyConverter.fromNativeKeyCode(226);
      KeyConverter.fromNativeKeyCode(272);
      KeyConverter.fromNativeKeyCode(273);
      KeyConverter.fromNativeKeyCode(274);
      KeyConverter.fromNativeKeyCode(275);
      KeyConverter.fromNativeKeyCode(91);
      KeyConverter.fromNativeKeyCode(164);
      KeyConverter.fromNativeKeyCode(165);
      KeyConverter.fromNativeKeyCode(166);
      KeyConverter.fromNativeKeyCode(167);
      KeyConverter.fromNativeKeyCode(168);
      KeyConverter.fromNativeKeyCode(169);
      KeyConverter.fromNativeKeyCode(170);
      KeyConverter.fromNativeKeyCode(171);
      KeyConverter.fromNativeKeyCode(172);
      KeyConverter.fromNativeKeyCode(173);
      KeyConverter.fromNativeKeyCode(174);
      KeyConverter.fromNativeKeyCode(175);
      KeyConverter.fromNativeKeyCode(176);
      KeyConverter.fromNativeKeyCode(177);
      KeyConverter.fromNativeKeyCode(178);
      KeyConverter.fromNativeKeyCode(179);
      KeyConverter.fromNativeKeyCode(180);
      KeyConverter.fromNativeKeyCode(181);
      KeyConverter.fromNativeKeyCode(182);
      KeyConverter.fromNativeKeyCode(183);
      KeyConverter.fromNativeKeyCode(184);
      KeyConverter.fromNativeKeyCode(185);
      KeyConverter.fromNativeKeyCode(186);
      KeyConverter.fromNativeKeyCode(187);
      KeyConverter.fromNativeKeyCode(204);
      KeyConverter.fromNativeKeyCode(205);
      KeyConverter.fromNativeKeyCode(206);
      KeyConverter.fromNativeKeyCode(207);
      KeyConverter.fromNativeKeyCode(208);
      KeyConverter.fromNativeKeyCode(209);
      KeyConverter.fromNativeKeyCode(210);
      KeyConverter.fromNativeKeyCode(211);
      KeyConverter.fromNativeKeyCode(212);
      KeyConverter.fromNativeKeyCode(213);
      KeyConverter.fromNativeKeyCode(214);
      KeyConverter.fromNativeKeyCode(215);
      KeyConverter.fromNativeKeyCode(216);
      KeyConverter.fromNativeKeyCode(217);
      KeyConverter.fromNativeKeyCode(218);
      KeyConverter.fromNativeKeyCode(219);
      KeyConverter.fromNativeKeyCode(220);
      KeyConverter.fromNativeKeyCode(221);
      KeyConverter.fromNativeKeyCode(223);
      KeyConverter.fromNativeKeyCode(224);
      KeyConverter.fromNativeKeyCode(276);
      KeyConverter.fromNativeKeyCode(225);
      KeyConverter.fromNativeKeyCode(229);
      KeyConverter.fromNativeKeyCode(230);
      KeyConverter.fromNativeKeyCode(231);
      KeyConverter.fromNativeKeyCode(232);
      KeyConverter.fromNativeKeyCode(233);
      KeyConverter.fromNativeKeyCode(234);
      KeyConverter.fromNativeKeyCode(235);
      KeyConverter.fromNativeKeyCode(236);
      KeyConverter.fromNativeKeyCode(237);
      KeyConverter.fromNativeKeyCode(238);
      KeyConverter.fromNativeKeyCode(239);
      KeyConverter.fromNativeKeyCode(240);
      KeyConverter.fromNativeKeyCode(241);
      KeyConverter.fromNativeKeyCode(242);
      KeyConverter.fromNativeKeyCode(243);
      KeyConverter.fromNativeKeyCode(244);
      KeyConverter.fromNativeKeyCode(245);
      KeyConverter.fromNativeKeyCode(246);
      KeyConverter.fromNativeKeyCode(247);
      KeyConverter.fromNativeKeyCode(248);
      KeyConverter.fromNativeKeyCode(249);
      KeyConverter.fromNativeKeyCode(250);
      KeyConverter.fromNativeKeyCode(251);
      KeyConverter.fromNativeKeyCode(252);
      KeyConverter.fromNativeKeyCode(253);
      KeyConverter.fromNativeKeyCode(254);
      KeyConverter.fromNativeKeyCode(255);
      KeyConverter.fromNativeKeyCode(256);
      KeyConverter.fromNativeKeyCode(257);
      KeyConverter.fromNativeKeyCode(258);
      KeyConverter.fromNativeKeyCode(264);
      KeyConverter.fromNativeKeyCode(265);
      KeyConverter.fromNativeKeyCode(266);
      KeyConverter.fromNativeKeyCode(267);
      KeyConverter.fromNativeKeyCode(284);
      KeyConverter.fromNativeKeyCode(285);
      KeyConverter.fromNativeKeyCode(286);
      KeyConverter.fromNativeKeyCode(287);
      KeyConverter.fromNativeKeyCode(288);
   }

   /**
    * Accepts any long, including negative values and native codes that were never packed; nothing
    * is validated or shifted.
    */
   public Key(long keyCode) {
      this.keyCode = keyCode;
   }

   /**
    * Prints the stored packed value, not the native code: new Key(Key.Enter) gives "Key code:
    * 283467841536".
    */
   @Override
   @NotNull
   public final String toString() {
      return "Key code: " + keyCode;
   }

   /**
    * Folds the high half into the low half with XOR and keeps the low 32 bits. For Key.Back (4L <<
    * 32), keyCode >>> 32 is 4, the XOR is (4L << 32) | 4, and the int cast gives 4. A packed
    * constant therefore hashes to its native code.
    */
   @Override
   public final int hashCode() {
      return (int) (keyCode ^ keyCode >>> 32);
   }

   /**
    * Uses only keyCode, as hashCode does, so keys that are equal always hash alike.
    */
   @Override
   public final boolean equals(Object other) {
      // Equal only to another Key with the same keyCode; a raw Long never equals it.
      return other instanceof Key && keyCode == ((Key) other).keyCode;
   }

   /**
    * Compares the raw packed longs without wrapping them in Key.
    */
   public static final boolean isEqual(long first, long other) {
      // A primitive comparison with no boxing. Key.isEqual(Key.Enter, Key.NumPadEnter) is false
      // because their native codes 66 and 160 differ.
      return first == other;
   }

}
