/*
 * Shows a fixed-size window that asks for a user name and a password typed twice, then stores them
 * and opens the main converter window. Each widget is built lazily by its getter, which caches it
 * in a field on the first call. initialize assembles the widgets into a BorderLayout with the
 * title, the input grid and the button row. The frame itself listens to the OK and Cancel buttons
 * and to all three text fields, so pressing Enter in any field runs the same check as clicking OK.
 * Cancel or closing the window ends the process.
 */
package converter.ui;

import converter.management.DisplayManager;
import converter.management.PasswordManager;
import converter.management.TextConverterManager;
import converter.management.UserNameManager;
import converter.resources.ConverterResource;
import converter.resources.TextConverterResources;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class CreateAccountFrame extends JFrame implements ActionListener
{
	/**
	 * The width of the create account user interface frame.
	 */
	private static final int FRAME_WIDTH = 315;

	/**
	 * The height of the create account user interface frame.
	 */
	private static final int FRAME_HEIGHT = 200;

	private JLabel titleLabel;

	private JLabel userNameLabel;

	private JLabel passwordLabel;

	private JLabel rePasswordLabel;

	private JTextField userNameField;

	private JPasswordField passwordField;

	private JPasswordField rePasswordField;

	private JButton okButton;

	private JButton cancelButton;

	private JPanel userInputPanel;

	private JPanel buttonsPanel;

	/**
	 * Every caption and accessible description in this frame is looked up in this bundle by a
	 * ConverterResource key.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE =
			TextConverterResources.CONVERTER_RESOURCE;

	public CreateAccountFrame()
	{
		initialize();
	}

	public void actionPerformed(ActionEvent e)
	{
		// Sources are compared by identity. This works because each getter returns the one cached
		// instance that was registered as the listener, already built by initialize.
		if (e.getSource() == getOkButton() || e.getSource() == getRePasswordField() ||
				e.getSource() == getUserNameField() || e.getSource() == getPasswordField())
		{
			okButton_ActionEvents();
		}
		else if (e.getSource() == getCancelButton())
		{
			// This ends the whole JVM, not only this frame.
			System.exit(0);
		}
	}

	/**
	 * This method initializes the buttons panel.
	 * @return the buttons panel.
	 */
	private JPanel getButtonsPanel()
	{
		if (this.buttonsPanel == null)
		{
			this.buttonsPanel = new JPanel();

			// The order of the add calls fixes the order on screen: OK left of Cancel.
			this.buttonsPanel.add(getOkButton());
			this.buttonsPanel.add(getCancelButton());
		}

		return this.buttonsPanel;
	}

	/**
	 * This method initializes the cancel button.
	 * @return the cancel button.
	 */
	private JButton getCancelButton()
	{
		if (this.cancelButton == null)
		{
			this.cancelButton = new JButton(RESOURCE_BUNDLE.getString(ConverterResource.CANCEL));
			// VK_C gives the button an Alt+C keyboard shortcut; the OK button uses Alt+O the same
			// way.
			this.cancelButton.setMnemonic(KeyEvent.VK_C);
			this.cancelButton.getAccessibleContext().setAccessibleDescription(
					RESOURCE_BUNDLE.getString(ConverterResource.AC_CREATE_ACCOUNT_CANCEL));

			this.cancelButton.addActionListener(this);
		}

		return this.cancelButton;
	}

	/**
	 * This method initializes the OK button.
	 * @return the OK button.
	 */
	private JButton getOkButton()
	{
		if (this.okButton == null)
		{
			this.okButton = new JButton(RESOURCE_BUNDLE.getString(ConverterResource.OK));
			this.okButton.setMnemonic(KeyEvent.VK_O);
			this.okButton.getAccessibleContext().setAccessibleDescription(
					RESOURCE_BUNDLE.getString(ConverterResource.AC_CREATE_ACCOUNT_OK));

			this.okButton.addActionListener(this);
		}

		return this.okButton;
	}

	/**
	 * This method initializes the password field.
	 * @return the password field.
	 */
	private JPasswordField getPasswordField()
	{
		if (this.passwordField == null)
		{
			// The 20 is a column count, which sets the preferred width rather than a limit on
			// input length.
			this.passwordField =
					new JPasswordField(20);
			this.passwordField.getAccessibleContext().setAccessibleDescription(
					RESOURCE_BUNDLE.getString(ConverterResource.AC_CREATE_ACCOUNT_PASSWORD));

			this.passwordField.addActionListener(this);
		}

		return this.passwordField;
	}

	/**
	 * This method initializes the password label.
	 * @return the password label.
	 */
	private JLabel getPasswordLabel()
	{
		if (this.passwordLabel == null)
		{
			this.passwordLabel =
					new JLabel(RESOURCE_BUNDLE.getString(ConverterResource.PASSWORD), SwingConstants.RIGHT);

			// Linking the label to the field lets assistive tools announce the label when the
			// field has focus.
			this.passwordLabel.setLabelFor(getPasswordField());
		}

		return this.passwordLabel;
	}

	/**
	 * This method initializes the password re-type field.
	 * @return the password re-type field.
	 */
	private JPasswordField getRePasswordField()
	{
		if (this.rePasswordField == null)
		{
			this.rePasswordField =
					new JPasswordField(20);
			this.rePasswordField.getAccessibleContext().setAccessibleDescription(
					RESOURCE_BUNDLE.getString(ConverterResource.AC_CREATE_ACCOUNT_PASSWORD_RE));

			this.rePasswordField.addActionListener(this);
		}

		return this.rePasswordField;
	}

	/**
	 * This method initializes the password re-type label.
	 * @return the password re-type label.
	 */
	private JLabel getRePasswordLabel()
	{
		if (this.rePasswordLabel == null)
		{
			this.rePasswordLabel =
					new JLabel(RESOURCE_BUNDLE.getString(ConverterResource.PASSWORD_RE), SwingConstants.RIGHT);

			this.rePasswordLabel.setLabelFor(getRePasswordField());
		}

		return this.rePasswordLabel;
	}

	/**
	 * This method initializes the title label.
	 * @return the title label.
	 */
	private JLabel getTitleLabel()
	{
		if (this.titleLabel == null)
		{
			this.titleLabel = new JLabel(RESOURCE_BUNDLE.getString(ConverterResource.ACCOUNT_TITLE),
					SwingConstants.CENTER);

			this.titleLabel.setFont(new Font("Arial", Font.BOLD, 22));

			this.titleLabel.setLabelFor(this);
		}

		return this.titleLabel;
	}

	/**
	 * This method initializes the user input panel.
	 * @return the user input panel.
	 */
	private JPanel getUserInputPanel()
	{
		if (this.userInputPanel == null)
		{
			this.userInputPanel = new JPanel(new GridBagLayout());

			this.userInputPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

			// A single constraints object is reused for every cell. GridBagLayout copies it on
			// each add, so later changes do not affect cells already added. Values that are not
			// reset carry over to the next cells, so fill, insets and the last weightx (0.1) also
			// apply to rows 1 and 2.
			GridBagConstraints constraints = new GridBagConstraints();
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.insets = new Insets(2, 2, 2, 2);

			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.weightx = 0.1;
			this.userInputPanel.add(getUserNameLabel(), constraints);

			constraints.gridx = 1;
			constraints.gridy = 0;
			constraints.weightx = 0.8;
			this.userInputPanel.add(getUserNameField(), constraints);

			constraints.gridx = 2;
			constraints.gridy = 0;
			constraints.weightx = 0.1;
			// This empty label fills column 2 so the three column weights 0.1, 0.8 and 0.1 split
			// spare width. For example, 100 extra pixels go 10 to the labels, 80 to the fields and
			// 10 to the right margin. GridBagLayout uses the largest weight in each column, so
			// column 1 keeps the 0.8 from row 0.
			this.userInputPanel.add(new JLabel(""), constraints);

			constraints.gridx = 0;
			constraints.gridy = 1;
			this.userInputPanel.add(getPasswordLabel(), constraints);

			constraints.gridx = 1;
			constraints.gridy = 1;
			this.userInputPanel.add(getPasswordField(), constraints);

			constraints.gridx = 0;
			constraints.gridy = 2;
			this.userInputPanel.add(getRePasswordLabel(), constraints);

			constraints.gridx = 1;
			constraints.gridy = 2;
			this.userInputPanel.add(getRePasswordField(), constraints);
		}

		return this.userInputPanel;
	}

	/**
	 * This method initializes the user name field.
	 * @return the user name field.
	 */
	private JTextField getUserNameField()
	{
		if (this.userNameField == null)
		{
			this.userNameField = new JTextField(20);
			this.userNameField.getAccessibleContext().setAccessibleDescription(
					RESOURCE_BUNDLE.getString(ConverterResource.AC_CREATE_ACCOUNT_USER_NAME));

			this.userNameField.addActionListener(this);
		}

		return this.userNameField;
	}

	/**
	 * This method initializes the user name label.
	 * @return the user name label.
	 */
	private JLabel getUserNameLabel()
	{
		if (this.userNameLabel == null)
		{
			this.userNameLabel =
					new JLabel(RESOURCE_BUNDLE.getString(ConverterResource.USER_NAME), SwingConstants.RIGHT);
		}

		return this.userNameLabel;
	}

	/**
	 * This method is used to do initial setup tasks for the create account user interface.
	 */
	private void initialize()
	{
		// Closing from the title bar exits the process in the same way as Cancel.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			}
		});

		setTitle(RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_TITLE));
		setIconImage(DisplayManager.CONVERTER_ICON.getImage());

		// At 315 by 200 pixels, not resizable, the three input rows fit between the title and the
		// buttons.
		setSize(FRAME_WIDTH, FRAME_HEIGHT);
		setResizable(false);

		getAccessibleContext().setAccessibleDescription(
				RESOURCE_BUNDLE.getString(ConverterResource.AC_CREATE_ACCOUNT));

		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		// These getter calls are what first build every component and register the listeners.
		contentPane.add(getTitleLabel(), BorderLayout.NORTH);
		contentPane.add(getUserInputPanel(), BorderLayout.CENTER);
		contentPane.add(getButtonsPanel(), BorderLayout.SOUTH);
	}

	/**
	 * This method defines the action events that occur when the OK button is clicked.
	 */
	private void okButton_ActionEvents()
	{
		// The checks run in order: user name first, then password match. Only the first failure is
		// reported on each attempt, and nothing is saved until both pass.
		if (!UserNameManager.isPotentialUserName(getUserNameField().getText()))
		{
			MessageDisplay.displayErrorMessage(this, RESOURCE_BUNDLE
					.getString(ConverterResource.INVALID_USER_NAME),
					RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR));

			// Setting null clears the field, and focus returns to it so the user can retype at
			// once.
			getUserNameField().setText(null);
			getUserNameField().requestFocusInWindow();
		}
		else if (!PasswordManager.arePasswordsEqual
				(getPasswordField().getPassword(), getRePasswordField().getPassword()))
		{
			MessageDisplay.displayErrorMessage(this, RESOURCE_BUNDLE
					.getString(ConverterResource.INVALID_PASSWORD),
					RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_ERROR));

			// Both password fields are cleared together so a new pair must be typed. The user name
			// stays as entered.
			getPasswordField().setText(null);
			getRePasswordField().setText(null);

			getPasswordField().requestFocusInWindow();

		}
		else
		{
			// The password is stored and saved before the user name. Each manager persists its own
			// value through its own saveAccountInfo call.
			PasswordManager.setPassword(getPasswordField().getPassword());
			PasswordManager.saveAccountInfo();

			UserNameManager.setUserName(getUserNameField().getText());
			UserNameManager.saveAccountInfo();

			// This frame is disposed before the converter window is built and shown, so only one
			// window stays open.
			dispose();
			TextConverterUI txtConverterUI = new TextConverterUI(new TextConverterManager(true));
			txtConverterUI.showTextConverter();
		}
	}

	/**
	 * This method displays the user account frame and place it at the center of the screen.
	 */
	public final void showAccountDialog()
	{
		// The frame is centred on the screen using integer division. For a 1920 by 1080 screen, x
		// = 960 − 157 = 803 and y = 540 − 100 = 440.
		int x = getToolkit().getScreenSize().width / 2 - getWidth() / 2;
		int y = getToolkit().getScreenSize().height / 2 - getHeight() / 2;

		setLocation(x, y);
		setVisible(true);
	}
}
