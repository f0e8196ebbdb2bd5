/*
 * Shows an array of bitmaps in a RecyclerView and reports taps as list positions. The caller
 * chooses the item layout, which must contain an ImageView with id my_rv_img_show, because every
 * Holder looks that view up. Each Holder registers itself as the click listener of its whole item
 * view. On a tap it passes its position to the OnClickListner given through setClick.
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

public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.Holder> {

    private Bitmap[] images;
    private Context context;
    LayoutInflater layoutInflater;
    private int layout;
    public OnClickListner onClickListner;

    /**
     * A null argument is ignored, so a listener that has been set cannot be cleared here. One must
     * be set before the first tap, because Holder.onClick calls it without checking.
     */
    public void setClick(OnClickListner onClickListner){
        if (onClickListner != null){
            this.onClickListner = onClickListner;
        }
    }

    public FrameAdapter(Context context, Bitmap[] images, int layout) {
        this.context = context;
        this.layout = layout;
        this.images = images;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(layoutInflater.inflate(layout,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // Position n shows images[n]. A null entry leaves the ImageView with no image.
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
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is not bound
            // to a valid position, and that value is passed on to the callback unchanged.
            onClickListner.onClickFrame(getAdapterPosition());
        }
    }

    public interface OnClickListner{
        void onClickFrame(int i);
    }

}
