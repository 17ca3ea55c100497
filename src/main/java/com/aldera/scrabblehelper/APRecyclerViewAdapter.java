/*
 * Binds a list of ScoredWord objects to RecyclerView rows. onCreateViewHolder inflates one card
 * per row, and WordViewHolder looks up its text view once. onBindViewHolder then fills that view
 * with the word and score at a given position. getItemCount and onBindViewHolder read the same
 * list, so a list that shrinks without a notify call makes a later bind read past its end.
 */
package com.aldera.scrabblehelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows each ScoredWord as text in a card. The list is kept by reference, so changes to it appear
 * only after a notify call.
 */
public class APRecyclerViewAdapter extends RecyclerView.Adapter<APRecyclerViewAdapter.WordViewHolder> {

    private Context context;
    /**
     * Shared with the caller, not copied, and read live by every size report and bind; a null list
     * makes getItemCount throw.
     */
    private List<ScoredWord> words;

    public APRecyclerViewAdapter(Context context, List<ScoredWord> words) {
        this.context = context;
        this.words = words;
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    @Override
    public void onBindViewHolder(WordViewHolder holder, int position) {

        // position comes from RecyclerView and is below the getItemCount it saw during that layout
        // pass.
        ScoredWord word = words.get(position);

        // For example, word "QUIZ" with score 22 shows "QUIZ (22)".
        holder.wordText.setText( word.getWord() + " (" + word.getScore()+")");

    }

    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot must be false; RecyclerView attaches the row itself and throws if it
        // already has a parent.
        View view = inflater.inflate(R.layout.card_words,parent,false);
        return new WordViewHolder(view);
    }


    public class WordViewHolder extends RecyclerView.ViewHolder {

        private TextView wordText;

        private CardView card;

        /**
         * The views are looked up once per holder, so the binds that recur as rows scroll only set
         * text.
         */
        public WordViewHolder(View itemView) {
            super(itemView);

            card = itemView.findViewById(R.id.kelime_card);
            wordText = itemView.findViewById(R.id.textViewWords);
        }
    }
}
