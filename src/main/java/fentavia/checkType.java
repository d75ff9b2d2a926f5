/*
 * Validates text typed by the user: bounded doubles and integers, dotted IPv4 addresses and
 * 17-character MAC addresses. Each check returns a boolean and on most failures shows an error
 * dialog through JOptionPane, which the IP check and the second MAC check can suppress with
 * showError. The methods keep no state. An empty string is silently invalid for the numeric checks
 * but valid for the IP and MAC checks, and a null input throws NullPointerException.
 */
package fentavia;

import javax.swing.JOptionPane;

public class checkType {
   public boolean checkDoubleRange(String input, double min, double max) {
      double value = 0.0D;

      try {
         int decimalcounter = 1;
         if (input.equals("")) {
            return false;
         } else {
            boolean right = true;

            // Only digits and one '.' pass this scan, so "-1" is rejected even when min is
            // negative, and "1.2.3" fails at its second dot.
            for(int i = 0; i < input.length(); ++i) {
               char c;
               if (((c = input.charAt(i)) < '0' || c > '9') && (c != '.' || decimalcounter == 0)) {
                  right = false;
                  break;
               }

               if (c == '.') {
                  --decimalcounter;
               }
            }

            if (right) {
               // A lone "." passes the scan but makes parseDouble throw, which lands in the catch
               // and shows the exception itself; both range bounds are inclusive.
               value = Double.parseDouble(input);
               if (value >= min && value <= max) {
                  return true;
               } else {
                  JOptionPane.showMessageDialog(null, "Value must in the range of " + min + " and " + max + "!", "Error", JOptionPane.ERROR_MESSAGE);
                  return false;
               }
            } else {
               JOptionPane.showMessageDialog(null, "Please check the double-type value", "Error", JOptionPane.ERROR_MESSAGE);
               return false;
            }
         }
      } catch (NumberFormatException e) {
         JOptionPane.showMessageDialog(null, e, "Error", JOptionPane.ERROR_MESSAGE);
         return false;
      }
   }

   public boolean checkIPAddressType(String input, boolean showError) {
      int errorCounter = 0;
      String message = new String();
      char[] chars = new char[15];
      int[] dotPositions = new int[3];
      int srcLength = input.length();
      if (input.equals("")) {
         errorCounter = 0;
      } else if (srcLength >= 7 && srcLength <= 15) {
         int dotCounter = 0;

         for(int i = 0; i < srcLength; ++i) {
            chars[i] = input.charAt(i);
            if ((chars[i] >= '0' && chars[i] <= '9') || chars[i] == '.') {
               errorCounter += 0;
               if (chars[i] == '.') {
                  if (dotCounter < 3) {
                     dotPositions[dotCounter] = i;
                  } else {
                     // A fourth dot is an error; its position is not stored because dotPositions
                     // holds only three.
                     errorCounter = 1;
                     message = "Please check the format of the IP Address!";
                  }

                  ++dotCounter;
               }
            } else {
               ++errorCounter;
               message = "Please check the format of the IP Address!";
            }
         }

         if (errorCounter == 0) {
            if (dotCounter == 3) {
               int secondGap = dotPositions[2] - dotPositions[1];
               int firstGap = dotPositions[1] - dotPositions[0];
               // Each octet must have one to three digits.
               if (secondGap == 1 || secondGap > 4 || firstGap == 1 || firstGap > 4 || dotPositions[0] == 0
                     || dotPositions[2] == srcLength - 1 || dotPositions[0] > 3 || dotPositions[2] < srcLength - 4) {
                  errorCounter = 1;
                  message = "Please check the format of the IP Address!";
               }
            } else {
               errorCounter = 1;
               message = "Please check the format of the IP Address!";
            }
         }
      } else {
         errorCounter = 1;
         message = "Please check the length of the IP Address!";
      }

      if (errorCounter == 0) {
         String[] value = new String[4];
         value[0] = input.substring(0, dotPositions[0]);
         value[1] = input.substring(dotPositions[0] + 1, dotPositions[1]);
         value[2] = input.substring(dotPositions[1] + 1, dotPositions[2]);
         value[3] = input.substring(dotPositions[2] + 1);

         for(int i = 0; i < 4; ++i) {
            int j;
            if ((j = Integer.parseInt(value[i])) < 0 || j > 255) {
               if (showError) {
                  JOptionPane.showMessageDialog(null, "Please check the format of the IP Address!", "Error", JOptionPane.ERROR_MESSAGE);
               }

               return false;
            }
         }

         return true;
      } else {
         if (showError) {
            JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE);
         }

         return false;
      }
   }

   public boolean checkIPAddressType(String input) {
      return this.checkIPAddressType(input, true);
   }

   public boolean checkIntRange(String input, int min, int max) {
      int value = 0;

      try {
         int dashcounter = 1;
         if (input.equals("")) {
            return false;
         } else {
            boolean right = true;

            // Digits and a single '-' anywhere pass this scan, so "5-3" gets through and is then
            // rejected by parseInt's exception, as is a value outside the int range.
            for(int i = 0; i < input.length(); ++i) {
               char c;
               if (((c = input.charAt(i)) < '0' || c > '9') && (c != '-' || dashcounter == 0)) {
                  right = false;
                  break;
               }

               if (c == '-') {
                  --dashcounter;
               }
            }

            if (right) {
               value = Integer.parseInt(input);
               if (value >= min && value <= max) {
                  return true;
               } else {
                  JOptionPane.showMessageDialog(null, "Value must in the range of " + min + " and " + max + "!", "Error", JOptionPane.ERROR_MESSAGE);
                  return false;
               }
            } else {
               JOptionPane.showMessageDialog(null, "Please check the integer-type value", "Error", JOptionPane.ERROR_MESSAGE);
               return false;
            }
         }
      } catch (NumberFormatException e) {
         JOptionPane.showMessageDialog(null, e, "Error", JOptionPane.ERROR_MESSAGE);
         return false;
      }
   }

   public boolean checkMACMaskType(String input) {
      boolean valid = true;
      int errorCounter = 0;
      int srcLength = input.length();
      char[] digits = new char[12];
      char[] separators = new char[5];
      String message = new String();
      if (input.equals("")) {
         valid = true;
         errorCounter = 0;
      } else if (srcLength == 17) {
         for(int i = 0; i < 12; ++i) {
            // Index i+i/2 walks the hex digits: i=0..1 maps to 0 and 1, and i=2..3 maps to 3 and 4.
            digits[i] = input.charAt(i + i / 2);
            if ((digits[i] < '0' || digits[i] > '9') && (digits[i] < 'A' || digits[i] > 'F') && (digits[i] < 'a' || digits[i] > 'f')) {
               message = "Please check the MAC Address format!";
               ++errorCounter;
            } else {
               errorCounter += 0;
            }
         }

         for(int i = 0; i < 5; ++i) {
            // Separators sit at 3i+2, indices 2, 5, 8, 11 and 14; ':' and ' ' may be mixed, so
            // "00:11 22:33:44:55" is accepted.
            separators[i] = input.charAt(i + 2 * (i + 1));
            if (separators[i] != ':' && separators[i] != ' ') {
               message = "Please check the MAC Address format!";
               ++errorCounter;
            } else {
               errorCounter += 0;
            }
         }
      } else {
         message = "Please check the length of the MAC Address !";
         errorCounter = 1;
      }

      if (errorCounter == 0) {
         valid = true;
      } else {
         valid = false;
         // This dialog has no showError switch, so it appears even when checkMACType was called
         // with showError false.
         JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE);
      }

      return valid;
   }

   public boolean checkMACType(String input) {
      return this.checkMACType(input, true);
   }

   public boolean checkMACType(String input, boolean showError) {
      boolean valid = true;
      // checkMACMaskType runs first and shows its own format dialog, so showError here governs
      // only the leading-zero message below.
      valid = this.checkMACMaskType(input);
      if (input.equals("")) {
         valid = true;
      } else if (valid && (input.charAt(0) != '0' || input.charAt(1) != '0')) {
         valid = false;
         if (showError) {
            JOptionPane.showMessageDialog(null, "Please check the MAC Address format!", "Error", JOptionPane.ERROR_MESSAGE);
         }
      }

      return valid;
   }
}
