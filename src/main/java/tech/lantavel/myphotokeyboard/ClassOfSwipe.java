/*
 * Turns a swipe path, given as the characters passed over, into a word from a candidate list.
 * getInstance builds two-letter seeds from the first character plus each later one, keeping a seed
 * only if some candidate starts with it and ends with the path's last character.
 * recursiveOperation then extends every prefix one later character at a time while some candidate
 * still starts with it. Prefixes that reach the path's final character are collected in
 * finalResults. getInstance sets the input, its last character and the candidates as fields, and
 * both checkPossible methods read them.
 */
package tech.lantavel.myphotokeyboard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ClassOfSwipe
{

    int currentIndex = 0;

    public String longestString = "";
    String first;
    String last;
    private ArrayList<String> listOfMatchingWords;
    char[] input;

    ArrayList<String> finalResults = new ArrayList<>();

    public String[] dict;

    /**
     * The dictionary needs at least one entry, since its first word is the default result.
     */
    public ClassOfSwipe(String[] dictionary)
    {
        this.dict = dictionary;
        longestString = this.dict[0];
    }

    /**
     * The input must be non-empty. Example: path c,x,a,t with candidate cat gives the seed ca at
     * index 2. That extends to cat at index 3, which ends the path, so cat is returned.
     */
    public String getInstance(ArrayList<String> listOfMatchingWords, int baseStringSize, char[] inputString)
    {
        input = inputString;
        this.listOfMatchingWords = listOfMatchingWords;
        // Each call starts from the first word, as the first call does, not from the last result.
        longestString = this.dict[0];
        first = input[0] + "";
        last = input[input.length - 1] + "";



        ArrayList<SortingModel> sortingModels = new ArrayList<>();
        currentIndex = 1;
        while (currentIndex < this.input.length)
        {
            if (checkPossible((first + this.input[currentIndex]).toCharArray()))
            {
                if (!sortingModels.contains(first + this.input[currentIndex]))
                {

                    sortingModels.add(new SortingModel(first + this.input[currentIndex], currentIndex));
                }
            }
            currentIndex++;
        }

        finalResults.clear();
        if (sortingModels.size() > 0)
        {
            recursiveOperation(sortingModels);
        }
        return longestString;
    }

    /**
     * Works one level per call, and each level adds a character at a strictly higher index, so the
     * depth is bounded by the input length.
     */
    private void recursiveOperation(ArrayList<SortingModel> sortingModels)
    {
        ArrayList<SortingModel> helperList = new ArrayList<>();

        for (SortingModel sortingModel : sortingModels)
        {
            if ((sortingModel.position + 1) != input.length)
            {

                int x = sortingModel.position + 1;


                for (int i = x; i < input.length; i++)
                {
                    if (checkPossible((sortingModel.word + input[i]).toCharArray(), false))
                    {
                            helperList.add(new SortingModel(sortingModel.word + input[i],i));
                    }
                }
            } else
            {
                finalResults.add(sortingModel.word);
            }
        }

        if (helperList.size() >= 1)
        {
            recursiveOperation(helperList);
        } else
        {
            // If results exist, the last one collected wins. If none exist, the first prefix of
            // the deepest level is used, and that whole level becomes the suggestion list.
            if (finalResults.size() > 0)
            {
                longestString = finalResults.get(finalResults.size()-1);
            } else
            {
                longestString = sortingModels.get(0).word;
                for (SortingModel sortingModel : sortingModels)
                {
                    finalResults.add(sortingModel.word);
                }
            }

        }


    }

    private boolean checkPossible(char[] word)
    {
        boolean isContains = false;
        int len = word.length;
        String searchedWord = "";

        for (int i = 0; i < len; i++)
        {
            searchedWord = searchedWord + word[i];
        }
        for (String string : listOfMatchingWords)
        {
            if (string.startsWith(searchedWord) && string.endsWith(last))
            {
                isContains = true;
            } else
            {
                isContains = false;
            }
            if (isContains)
            {
                break;
            }
        }
        return isContains;

    }

    /**
     * Tests only the prefix and is used for extensions; the last-character condition applies only
     * to seeds.
     */
    private boolean checkPossible(char[] word, boolean isInitial)
    {
        boolean isContains = false;
        int len = word.length;
        String searchedWord = "";

        for (int i = 0; i < len; i++)
        {
            searchedWord = searchedWord + word[i];
        }
        for (String string : listOfMatchingWords)
        {
            isContains = string.startsWith(searchedWord);
            if (isContains)
            {
                break;
            }
        }

        return isContains;

    }

    /**
     * Removes duplicates through a HashSet, so the order is lost. The returned list is the field
     * itself, and the next getInstance clears it.
     */
    public ArrayList<String> getSuggestionList()
    {
        if (finalResults != null)
        {
            Set<String> duplicate = new HashSet<>();
            duplicate.addAll(finalResults);
            finalResults.clear();
            finalResults.addAll(duplicate);
        }
        return finalResults;
    }
}
