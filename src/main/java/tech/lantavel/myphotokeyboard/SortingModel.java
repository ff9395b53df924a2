package tech.lantavel.myphotokeyboard;

/**
 * Pairs a word with an integer position.
 */
public class SortingModel {

    public String word;
    public int position;
    public SortingModel(String s,int i)
    {
        this.word = s;
        this.position = i;
    }
}
