/*
 * Turns the appliance uses held in Consumo into monthly and annual consumption figures. For each
 * of twelve months, dimensionar totals the AC and DC energy and load power of the uses and keeps
 * the month with the highest energy for each current as the annual value. It then derives a mean
 * daily consumption per month by correcting for inverter, battery and conductor efficiency, and
 * writes every result back into the shared Consumo. The efficiencies are read when the method
 * runs, so Inversor, Bateria and Conductores must hold their values before the call.
 */
package Modelo;

import java.util.Iterator;

public class EstimacionConsumo implements iDimensionar{

	private Consumo _consumo;
	private Bateria _bateria;
	private Inversor _inversor;
	private Conductores _conductores;
	
	public EstimacionConsumo(Consumo cons, Bateria bat, Inversor inv, Conductores cond){
		
		_consumo = cons;
		_bateria = bat;
		_inversor = inv;
		_conductores = cond;

	}
		
	
	@Override
	public void dimensionar(){
		
		//Inicialización variables locales (un valor por mes)
		float[] _consumoMedioDiario = new float[12];
		float[] _energiaAC = new float[12];
		float[] _energiaDC = new float[12];
		float[] _potenciaAC = new float[12];
		float[] _potenciaDC = new float[12];
		float _consumoMax = 0;
		float _energiaACMax = 0;
		float _energiaDCMax = 0;
		float _potenciaACMax = 0;
		float _potenciaDCMax = 0;
		
		//Estimación del consumo instalación
		for (int i=0; i<12; i++){
			
			_energiaAC[i] = 0;
			_energiaDC[i] = 0;
			_potenciaAC[i] = 0;
			_potenciaDC[i] = 0;

			// Expects Consumo to hold at least twelve appliance lists, one per month index; each
			// element in a list is cast to UsoElectrodomestico.
			Iterator iter = _consumo.get_electrodomesticos()[i].get_listaElectrodomesticos().iterator();
			while(iter.hasNext()){
				
				UsoElectrodomestico elec = (UsoElectrodomestico) iter.next();
				
				String corriente = elec.get_corriente();
				
				// Any value other than exactly "AC" or "DC", such as the empty one of a use with no
				// current, is logged and left out of both totals.
				if (corriente.equals("AC")){
					
					_energiaAC[i] += elec.get_energiaWh();
					_potenciaAC[i] += elec.get_potenciaW()*elec.get_cantidad();
				}
				else if (corriente.equals("DC")){
					
					_energiaDC[i] += elec.get_energiaWh();
					_potenciaDC[i] += elec.get_potenciaW()*elec.get_cantidad();
				}
				else{
					
					System.out.println("Corriente desconocida: "+corriente);
				}
			}
			
			// The annual power is taken from the month with the highest energy, not the highest
			// power. The strict comparison keeps the earliest month on ties, and if every month
			// has zero energy, both maximums stay at 0.
			if (_energiaACMax < _energiaAC[i]){
				_energiaACMax = _energiaAC[i];
				_potenciaACMax = _potenciaAC[i];
			}
			if (_energiaDCMax < _energiaDC[i]){
				_energiaDCMax = _energiaDC[i];	
				_potenciaDCMax = _potenciaDC[i];
			}
		}
		
		//Actualización información
		_consumo.set_potenciaCargasAC(_potenciaAC);
		_consumo.set_potenciaCargasDC(_potenciaDC);
		_consumo.set_energiaAC(_energiaAC);
		_consumo.set_energiaDC(_energiaDC);
		_consumo.set_energiaACAnual(_energiaACMax);
		_consumo.set_energiaDCAnual(_energiaDCMax);
		_consumo.set_potenciaCargasACAnual(_potenciaACMax);
		_consumo.set_potenciaCargasDCAnual(_potenciaDCMax);
		
		for(int j=0; j<12;j++){
			
			// AC energy is divided by inverter efficiency only when the month has AC load power;
			// otherwise AC energy is left out. Example: DC 500 Wh, AC 1000 Wh, inverter 0.9,
			// battery 0.95 and conductors 0.98 give (500 + 1111.1) / 0.931 ≈ 1730.5 Wh.
			if (_consumo.get_potenciaCargasAC()[j]>0){
				
				_consumoMedioDiario[j] = (_consumo.get_energiaDC()[j] + 
						_consumo.get_energiaAC()[j]/_inversor.get_rendimientoInversor())/
						(_bateria.get_rendimientoBateria()*_conductores.get_rendimientoConductores());
				
			}
			else{
				_consumoMedioDiario[j] = _consumo.get_energiaDC()[j]/
						(_bateria.get_rendimientoBateria()*_conductores.get_rendimientoConductores());
			}
			

			if (_consumoMax < _consumoMedioDiario[j]){
				
				_consumoMax = _consumoMedioDiario[j];
			}
		}
		
		_consumo.set_consumoMedioDiario(_consumoMedioDiario);
		_consumo.set_consumoMedioDiarioAnual(_consumoMax);

	}
	
}
