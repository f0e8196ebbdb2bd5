/*
 * Shows an array of bitmaps in a RecyclerView using the fixed item layout my_rv_img. Taps are
 * reported to an OnClickListner as adapter positions. The item count is the array length, and
 * position n binds images[n]. Each Holder finds its ImageView under my_rv_img_show and listens for
 * clicks on the whole item view. A listener must be supplied through setClick before any tap,
 * since onClick uses it directly.
 */
package seldevan.ukenglandphotoframes.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import seldevan.ukenglandphotoframes.R;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {

    private Bitmap[] images;
    private Context context;
    LayoutInflater layoutInflater;
    public OnClickListner onClickListner;

    /**
     * A null listener is skipped, so the previous listener, or none, stays in place.
     */
    public void setClick(OnClickListner onClickListner){
        if (onClickListner != null){
            this.onClickListner = onClickListner;
        }
    }

    public StickerAdapter(Context context, Bitmap[] images) {
        this.context = context;
        this.images = images;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(layoutInflater.inflate(R.layout.my_rv_img,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        holder.imageView.setImageBitmap(images[position]);

    }

    @Override
    public int getItemCount() {

        return images.length;
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;

        public Holder(@NonNull View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.my_rv_img_show);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // If the holder has no valid position at that moment, this passes
            // RecyclerView.NO_POSITION (-1) to onClickSticker.
            onClickListner.onClickSticker(getAdapterPosition());
        }
    }

    public interface OnClickListner{
        void onClickSticker(int i);
    }

}
