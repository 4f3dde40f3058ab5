package converter.ui;

import converter.management.DisplayManager;
import converter.management.LicenseManager;
import converter.resources.ConverterResource;
import converter.resources.TextConverterResources;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * This class builds the license screen in two forms. One is a first-run frame with accept and
 * reject choices that leads to account creation. The other is a modal dialog that only shows the
 * text.
 */
public class LicenseUI
{
	/**
	 * The width of the license user interface.
	 */
	private static final int LICENSE_UI_WIDTH = 525;

	/**
	 * The height of the license user interface.
	 */
	private static final int LICENSE_UI_HEIGHT = 485;

	private JFrame licenseFrame;

	private static JDialog licenseDialog;

	private JLabel titleLabel;

	private JPanel licensePanel;

	/**
	 * The editor pane is static and shared by the frame and the dialog. A Swing component can have
	 * only one parent, so each new JScrollPane built around it takes it out of the previous one.
	 */
	private static JEditorPane licenseEditorPane;

	private JRadioButton acceptRadioButton;

	private JRadioButton rejectRadioButton;

	private JButton continueButton;

	private JButton cancelButton;

	private JPanel radioButtonsPanel;

	private JPanel buttonsPanel;

	private UIActionEventHandler uiActionEventHandler;

	private static UIHyperlinkEventHandler uiHyperlinkEventHandler;

	/**
	 * It handles action events for the user interface elements.
	 */
	private class UIActionEventHandler implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// Both choices enable continue. The actual decision is read from the selection when
			// continue is pressed.
			if (e.getSource() == getAcceptRadioButton())
			{
				getContinueButton().setEnabled(true);
			}
			else if (e.getSource() == getRejectRadioButton())
			{
				getContinueButton().setEnabled(true);
			}
			else if (e.getSource() == getContinueButton())
			{
				continueButton_ActionEvents();
			}
			else if (e.getSource() == getCancelButton())
			{
				System.exit(0);
			}
		}
	}

	/**
	 * This class is used to follow a hyperlink activated in the JEditorPane that displays the
	 * license.
	 */
	private static class UIHyperlinkEventHandler implements HyperlinkListener
	{
		public void hyperlinkUpdate(HyperlinkEvent e)
		{
			// Only ACTIVATED events, which are clicks, load a page; hover events are ignored. An
			// IOException while loading the target is caught and dropped with no message.
			if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
			{
				JEditorPane pane = (JEditorPane)e.getSource();

				try
				{
					pane.setPage(e.getURL());
				}
				catch (IOException exep)
				{
				}
			}
		}
	}

	private static final ResourceBundle RESOURCE_BUNDLE =
			TextConverterResources.CONVERTER_RESOURCE;

	/**
	 * This method defines the action events that occur when the continue button is clicked.
	 */
	private void continueButton_ActionEvents()
	{
		if (getAcceptRadioButton().isSelected())
		{
			// The frame is disposed before the choice is saved, so a failed save exits with no
			// license window left open.
			getLicenseFrame().dispose();

			LicenseManager.setHasAcceptedLicense(true);

			// If the choice cannot be saved, the program exits with status 1. It never goes on to
			// account creation without a stored acceptance.
			if (!LicenseManager.saveAccountInfo())
			{
				System.exit(1);
			}

			CreateAccountFrame createAccountFrame = new CreateAccountFrame();
			createAccountFrame.showAccountDialog();
		}
		else if (getRejectRadioButton().isSelected())
		{
			LicenseManager.setHasAcceptedLicense(false);

			if (!LicenseManager.saveAccountInfo())
			{
				System.exit(1);
			}

			// A rejection ends the program with status 0, but only after the refusal has been
			// stored.
			System.exit(0);
		}
	}

	/**
	 * This method returns the accept radio button.
	 * @return the accept radio button.
	 */
	private JRadioButton getAcceptRadioButton()
	{
		if (this.acceptRadioButton == null)
		{
			this.acceptRadioButton = new JRadioButton(RESOURCE_BUNDLE.getString(ConverterResource.ACCEPT));

			this.acceptRadioButton.addActionListener(getUIActionEventHandler());
		}

		return this.acceptRadioButton;
	}

	/**
	 * This method initializes the buttons panel.
	 * @return the buttons panel.
	 */
	private JPanel getButtonsPanel()
	{
		if (this.buttonsPanel == null)
		{
			JPanel npanel = new JPanel();
			npanel.add(getRadioButtonsPanel());

			JPanel spanel = new JPanel();
			spanel.add(getContinueButton());
			spanel.add(getCancelButton());

			this.buttonsPanel = new JPanel();
			this.buttonsPanel.setLayout(new BorderLayout());

			this.buttonsPanel.add(npanel, BorderLayout.NORTH);
			this.buttonsPanel.add(spanel, BorderLayout.SOUTH);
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
			this.cancelButton.setMnemonic(KeyEvent.VK_C);
			this.cancelButton.getAccessibleContext().setAccessibleDescription(
					RESOURCE_BUNDLE.getString(ConverterResource.AC_LICENSE_CANCEL));

			this.cancelButton.addActionListener(getUIActionEventHandler());
		}

		return this.cancelButton;
	}

	/**
	 * This method initializes the continue button.
	 * @return the continue button.
	 */
	private JButton getContinueButton()
	{
		if (this.continueButton == null)
		{
			this.continueButton = new JButton(RESOURCE_BUNDLE.getString(ConverterResource.CONTINUE));
			// Continue starts disabled. Neither radio button is selected at first, so it cannot be
			// pressed before a choice is made.
			this.continueButton.setEnabled(false);
			this.continueButton.setMnemonic(KeyEvent.VK_O);
			this.continueButton.getAccessibleContext().setAccessibleDescription(
					RESOURCE_BUNDLE.getString(ConverterResource.AC_LICENSE_CONTINUE));

			this.continueButton.addActionListener(getUIActionEventHandler());
		}

		return this.continueButton;
	}

	/**
	 * This method initializes the license dialog.
	 * @param frame The main user interface frame.
	 * @return the license dialog.
	 */
	private static JDialog getLicenseDialog(JFrame frame)
	{
		if (licenseDialog == null)
		{
			// The dialog is built once, owned by the first frame passed in. Later calls reuse it
			// and ignore any other frame argument.
			licenseDialog = new JDialog(frame);
			licenseDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

			licenseDialog.setTitle(RESOURCE_BUNDLE.getString(ConverterResource.LICENSE_TITLE));
			licenseDialog.setSize(LICENSE_UI_WIDTH, LICENSE_UI_HEIGHT);
			licenseDialog.setResizable(false);
			// The dialog is modal, so setVisible(true) in showLicenseDialog blocks until the
			// dialog closes.
			licenseDialog.setModal(true);

			licenseDialog.getAccessibleContext().setAccessibleDescription(
					RESOURCE_BUNDLE.getString(ConverterResource.AC_LICENSE));

			licenseDialog.getContentPane().add(new JScrollPane(getLicenseEditorPane()));
		}

		// The caret is reset every time the dialog is requested, so the text opens at the top
		// instead of where the last reader stopped.
		getLicenseEditorPane().setCaretPosition(0);

		return licenseDialog;
	}

	/**
	 * This method initializes the license frame.
	 * @return the license frame.
	 */
	private JFrame getLicenseFrame()
	{
		if (licenseFrame == null)
		{
			// The field is assigned before getTitleLabel runs further down. getTitleLabel calls
			// back into this getter, and it only gets the existing frame back because of this
			// order. Otherwise the two getters would keep calling each other.
			licenseFrame = new JFrame();
			licenseFrame.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					System.exit(0);
				}
			});

			licenseFrame.setTitle(RESOURCE_BUNDLE.getString(ConverterResource.CONVERTER_TITLE));
			licenseFrame.setIconImage(DisplayManager.CONVERTER_ICON.getImage());

			licenseFrame.setSize(LICENSE_UI_WIDTH, LICENSE_UI_HEIGHT);
			licenseFrame.setResizable(false);

			licenseFrame.getAccessibleContext().setAccessibleDescription(
					RESOURCE_BUNDLE.getString(ConverterResource.AC_LICENSE));

			Container contentPane = licenseFrame.getContentPane();
			contentPane.setLayout(new BorderLayout());

			contentPane.add(getTitleLabel(), BorderLayout.NORTH);
			contentPane.add(getLicensePanel(), BorderLayout.CENTER);
			contentPane.add(getButtonsPanel(), BorderLayout.SOUTH);
		}

		return licenseFrame;
	}

	/**
	 * This method initializes the license editor pane.
	 * @return the license editor pane.
	 */
	private static JEditorPane getLicenseEditorPane()
	{
		if (licenseEditorPane == null)
		{
			try
			{
				// The license is loaded from the URL first. If that throws IOException, the HTML
				// text from LicenseManager is shown instead. Only the URL form gets the hyperlink
				// listener, so links are followed only in that form.
				licenseEditorPane = new JEditorPane(LicenseManager.getLicenseURL());

				licenseEditorPane.addHyperlinkListener(getUIHyperlinkEventHandler());
			}
			catch (IOException exp)
			{
				licenseEditorPane = new JEditorPane();

				licenseEditorPane.setContentType(LicenseManager.LICENSE_CONTENT_TYPE);
				licenseEditorPane.setText(LicenseManager.getLicenseContent());
			}

			// JEditorPane fires hyperlink events only when it is not editable, so this line is
			// what lets the hyperlink listener receive clicks.
			licenseEditorPane.setEditable(false);
		}

		return licenseEditorPane;
	}

	/**
	 * This method initializes the license panel.
	 * @return the license panel.
	 */
	private JPanel getLicensePanel()
	{
		if (licensePanel == null)
		{
			JScrollPane pane = new JScrollPane(getLicenseEditorPane());

			this.licensePanel = new JPanel(new BorderLayout());

			// The two-space labels act as narrow margins on each side of the scroll pane.
			this.licensePanel.add(new JLabel("  "), BorderLayout.WEST);
			this.licensePanel.add(pane, BorderLayout.CENTER);
			this.licensePanel.add(new JLabel("  "), BorderLayout.EAST);
		}

		return this.licensePanel;
	}

	/**
	 * This method initializes the radio buttons panel.
	 * @return the radio buttons panel.
	 */
	private JPanel getRadioButtonsPanel()
	{
		if (this.radioButtonsPanel == null)
		{
			// The ButtonGroup makes accept and reject exclusive. Once one is picked, one always
			// stays selected.
			ButtonGroup buttonGroup = new ButtonGroup();
			buttonGroup.add(getAcceptRadioButton());
			buttonGroup.add(getRejectRadioButton());

			this.radioButtonsPanel = new JPanel();
			this.radioButtonsPanel.setLayout(new BoxLayout(radioButtonsPanel, BoxLayout.Y_AXIS));

			this.radioButtonsPanel.add(getAcceptRadioButton());
			this.radioButtonsPanel.add(getRejectRadioButton());
		}

		return this.radioButtonsPanel;
	}

	/**
	 * This method returns the reject radio button.
	 * @return the reject radio button.
	 */
	private JRadioButton getRejectRadioButton()
	{
		if (this.rejectRadioButton == null)
		{
			this.rejectRadioButton = new JRadioButton(RESOURCE_BUNDLE.getString(ConverterResource.REJECT));

			this.rejectRadioButton.addActionListener(getUIActionEventHandler());
		}

		return this.rejectRadioButton;
	}

	/**
	 * This method initializes the title label.
	 * @return the title label.
	 */
	private JLabel getTitleLabel()
	{
		if (this.titleLabel == null)
		{
			this.titleLabel = new JLabel(RESOURCE_BUNDLE.getString(ConverterResource.LICENSE_TITLE),
					SwingConstants.CENTER);

			this.titleLabel.setFont(new Font("Arial", Font.BOLD, 22));

			this.titleLabel.setLabelFor(getLicenseFrame());
		}

		return this.titleLabel;
	}

	/**
	 * This method initializes the user interface event handler object.
	 * @return the user interface event handler object.
	 */
	private UIActionEventHandler getUIActionEventHandler()
	{
		if (this.uiActionEventHandler == null)
		{
			this.uiActionEventHandler = new UIActionEventHandler();
		}

		return this.uiActionEventHandler;
	}

	/**
	 * This method initializes the user interface hyper link event handler object.
	 * @return the user interface hyper link event handler object.
	 */
	private static UIHyperlinkEventHandler getUIHyperlinkEventHandler()
	{
		if (uiHyperlinkEventHandler == null)
		{
			uiHyperlinkEventHandler = new UIHyperlinkEventHandler();
		}

		return uiHyperlinkEventHandler;
	}

	/**
	 * This method displays the license dialog and place it at the center of the specified frame.
	 * @param mainFrame The main user interface frame.
	 */
	public static final void showLicenseDialog(JFrame mainFrame)
	{
		JDialog dialog = getLicenseDialog(mainFrame);
		// The dialog is centred on the owner frame. For example, a frame at x 100 that is 800 wide
		// gives 100 + 400 - 262 = 238 for the 525 wide dialog.
		int x = mainFrame.getX() + mainFrame.getWidth() / 2 - dialog.getWidth() / 2;
		int y = mainFrame.getY() + mainFrame.getHeight() / 2 - dialog.getHeight() / 2;

		dialog.setLocation(x, y);
		dialog.setVisible(true);
	}

	/**
	 * This method displays the license frame and place it at the center of the screen.
	 */
	public final void showLicenseFrame()
	{
		// The frame is centred on the screen using integer division. For example, 1920 by 1080
		// gives x = 960 - 262 = 698 and y = 540 - 242 = 298.
		int x = getLicenseFrame().getToolkit().getScreenSize().width / 2 -
				getLicenseFrame().getWidth() / 2;
		int y = getLicenseFrame().getToolkit().getScreenSize().height / 2 -
				getLicenseFrame().getHeight() / 2;

		getLicenseFrame().setLocation(x, y);
		getLicenseFrame().setVisible(true);
	}
}
