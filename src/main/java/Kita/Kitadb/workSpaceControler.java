/*
 * Declares an empty class in Kita.Kitadb with no fields or methods.
 */
package Kita.Kitadb;

public class workSpaceControler {
}
