/*
 * Declares an empty class with no members or behavior.
 */
package app.entrust

class EntrustModule {

}
