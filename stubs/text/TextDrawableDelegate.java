// Stand-in for Material's TextDrawableHelper.TextDrawableDelegate: a drawable that draws text.
package text;

public interface TextDrawableDelegate {
}
