/*
 * Empty final class with no members.
 */
package jp.ralnofen.android.casinotown.baccarat;

public final class Placeholder {
}
