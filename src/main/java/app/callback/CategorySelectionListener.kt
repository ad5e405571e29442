package app.callback

/**
 *  Listener for category selection events and scrolling.
 */
interface CategorySelectionListener {
    /**
     * This method logs simple verbose text
     * @param integerValue Value to log
     */
    fun logVerbose(integerValue: Int, message: String, detail: Int) {}

    /**
     * This method logs simple debug info text
     * @param integerValue Value to log
     */
    fun logDebug(integerValue: Int, message: String, detail: Int) {}

    /**
     * This method logs simple error text
     * @param integerValue Value to log
     */
    fun logError(integerValue: Int, message: String, detail: Int) {}

    /**
     * This method logs simple warning text
     * @param integerValue Value to log
     */
    fun logWarning(integerValue: Int, message: String, detail: Int) {}

    /**
     * This method logs simple integer value
     * @param integerValue Value to log
     */
    fun logIntEvent(integerValue: Int, message: String, detail: Int) {}

    /**
     * This method logs simple text detail
     * @param textDetail Detailed description
     */
    fun logTextDetail(integerValue: Int, message: String, textDetail: String) {}

    /**
     * This method logs text message
     * @param message Text message to log
     */
    fun logTextEvent(integerValue: Int, message: String, textDetail: String) {}

    /**
     * This method receives info that the view has been scrolled
     */
    fun onScrolled(dx: Int, dy: Int) {}

    fun onCategorySelected(position: Int, name: String, id: Int) {}

    fun onCategoryClicked(position: Int, name: String, id: Int) {}

    fun onCategoryLongClicked(position: Int, name: String, id: Int) {}

    fun onImageSelected(position: Int, name: String, image: String) {}

    fun onLanguageSelected(position: Int, language: String, code: String) {}

    fun onImageSelectRequested(position: Int, last: Int) {}

    fun onItemTap(position: Int, value: String?, adapterPosition: Int) {}

    fun onItemMenu(position: Int, value: String?, adapterPosition: Int) {}

    fun onItemChanged(position: Int, value: String?, adapterPosition: Int) {}

    fun onItemRemoved(position: Int, value: String?, adapterPosition: Int) {}

    fun onItemAction(position: Int, value: String?, adapterPosition: Int) {}

    fun onAuthorSelected(id: Int, name: String?, imageUrl: String?) {}

    fun onRetry(categorySelected: Int, currentScreen: Int) {}

    fun onCategoryClick(index: Int, CategoryId: Int) {}

    fun onCategoryEdit(index: Int, name: String, catId: Int) {}

    fun onCategoryDelete(index: Int, name: String, catId: Int) {}

    fun onCategoryRename(index: Int, name: String, catId: Int) {}

    fun onCategoryShare(index: Int, name: String, catId: Int) {}

    fun onCategoryOpen(index: Int, name: String, catId: Int) {}

    fun onTitleClick(index: Int, name: String, title: String) {}

    fun onSubCategoryPreview(position: Int, name: String?, subCategoryId: Int) {}

    fun onSubCategoryRemove(position: Int, name: String?, subCategoryId: Int) {}

    fun onSubCategoryShare(position: Int, name: String?, subCategoryId: Int) {}

    fun onSubCategoryUpdated(position: Int, oldName: String?, newName: String?) {}

    fun onSubCategoryRenamed(position: Int, oldName: String?, newName: String?) {}

    fun onSortChanged(sortField: Int, sortOrder: Int) {}
}
