// Stand-in for glide-transformations' RoundedCornersTransformation (Glide 3 line, not served): rounds a bitmap's
// corners with the given radius and margin.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class RoundedCornersTransformation implements Transformation<Bitmap> {

    public enum CornerType {
        ALL
    }

    private final Context mContext;
    private final int mRadius;
    private final int mMargin;

    /**
     * cornerType is ignored and only ALL exists here; the library's type picks the corners to
     * round.
     */
    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        mContext = context;
        mRadius = radius;
        mMargin = margin;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        // Always a new bitmap, where the library first asks Glide's bitmap pool.
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(mMargin, mMargin, source.getWidth() - mMargin, source.getHeight() - mMargin);
        new Canvas(bitmap).drawRoundRect(rect, mRadius, mRadius, paint);
        return BitmapResource.obtain(bitmap, Glide.get(mContext).getBitmapPool());
    }

    @Override
    public String getId() {
        return "RoundedCornersTransformation(radius=" + mRadius + ", margin=" + mMargin + ")";
    }
}
