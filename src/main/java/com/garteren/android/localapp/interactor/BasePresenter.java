package com.garteren.android.localapp.interactor;

import com.garteren.android.localapp.activity.base.MvpView;

/**
 * Данный интерфейс определяет частичное поведение для Presenter'а
 * Должен быть имплментирован классами наследниками, которые определяют поведение для отдельной
 * сущности.
 */
public interface BasePresenter
{
	/** Устанавка ссылки на View, управляемый данным Presenter'ом */
	void setView(MvpView view);
	
	/**
	 * Обработка ошибки
	 * @param exceptionId - идентификатор ресурса
	 */
	void handleError(int exceptionId);
	
	/** Обработка ошибки из вне */
	void handleError(String message);
}
