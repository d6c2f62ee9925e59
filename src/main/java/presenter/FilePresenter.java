package presenter;

import app.dialog.MessageView;
import app.dialog.WeakViewHolder;

/**
 * The file tab reads and deletes its records through AudioDataManager itself, so this presenter
 * holds only the view.
 */
public class FilePresenter extends WeakViewHolder<MessageView> {
}
