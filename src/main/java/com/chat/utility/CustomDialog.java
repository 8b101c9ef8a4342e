/*
 * Builds the help and about dialog: a titled, closable list with an optional icon, plus a logo
 * shown only for the about type. The Builder stores the title, icon and adapter, and every setter
 * calls apply. apply writes these values into the layout only once create has inflated it; before
 * that, create applies them itself. Each create inflates a new layout, and from then on the
 * Builder updates only the latest dialog.
 */
package com.chat.utility;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdatro.R;

/**
 * Titled list dialog for help and about. The Builder keeps its dialog, so setters called after
 * create() still update it.
 */
public class CustomDialog extends Dialog {

	public enum DialogType {
		help, about
	}

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {

		private Context context;
		private DialogType type;
		private String title;
		private Drawable icon;
		private ListAdapter adapter;
		/**
		 * Null until create; apply uses this to tell whether a view exists to update.
		 */
		private View layout;

		public Builder(Context context, DialogType type) {
			this.context = context;
			this.type = type;
		}

		public Builder setAdapter(ListAdapter adapter) {
			this.adapter = adapter;
			apply();
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			apply();
			return this;
		}

		public Builder setIcon(Drawable icon) {
			this.icon = icon;
			apply();
			return this;
		}

		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context, R.style.MyDialogStyle);
			// Must come before setContentView, because window features cannot be requested after
			// the content is set.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			layout = LayoutInflater.from(context).inflate(R.layout.customdialog, null);
			dialog.setContentView(layout);
			// The close view only dismisses the dialog; nothing else runs on close.
			layout.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			// 关于页显示logo
			layout.findViewById(R.id.aboutlogo).setVisibility(
					type == DialogType.about ? View.VISIBLE : View.GONE);
			apply();
			return dialog;
		}

		private void apply() {
			if (layout == null) {
				return;
			}
			((TextView) layout.findViewById(R.id.titlecontent)).setText(title);
			ImageView iv = (ImageView) layout.findViewById(R.id.imageicon);
			iv.setImageDrawable(icon);
			// A null icon hides the image view so it takes no space.
			iv.setVisibility(icon == null ? View.GONE : View.VISIBLE);
			((ListView) layout.findViewById(R.id.subview)).setAdapter(adapter);
		}
	}
}
