/*
 * Pairs a word with an integer position, in public mutable fields.
 */
package tech.lantavel.myphotokeyboard;

public class SortingModel {

    public String word;
    public int position;
    public SortingModel(String word,int position)
    {
        this.word = word;
        this.position = position;
    }
}
