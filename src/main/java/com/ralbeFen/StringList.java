/*
 * ArrayList of strings under its own named type, adding no behaviour.
 */
package com.ralbeFen;

import java.util.ArrayList;

final class StringList extends ArrayList<String> {

}
